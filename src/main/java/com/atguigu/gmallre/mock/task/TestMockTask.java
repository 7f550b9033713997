/*
 * Writes synthetic app log records as JSON through LogUtil: mock runs mockNum rounds, and each
 * round logs one start record and then five good_detail page records. Every record in a round
 * shares one AppCommon and one timestamp, taken from dt through DateFormatUtil when dt is
 * non-empty and from the clock otherwise, so a round reads as one session at a single instant.
 */
package com.atguigu.gmallre.mock.task;

import com.alibaba.fastjson.JSON;
import com.atguigu.gmallre.mock.log.AppAction;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.AppDisplay;
import com.atguigu.gmallre.mock.log.AppMain;
import com.atguigu.gmallre.mock.log.AppPage;
import com.atguigu.gmallre.mock.log.AppStart;
import com.atguigu.gmallre.mock.log.enums.ActionId;
import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.mock.util.DateFormatUtil;
import com.atguigu.mock.util.LogUtil;
import com.atguigu.mock.util.RandomNum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class TestMockTask {

    private static final Logger log = LoggerFactory.getLogger(TestMockTask.class);

    /**
     * mockNum must be non-null, since the loop compares it unboxed; zero or a negative count logs
     * nothing. Example: mockNum 3 gives 3 × (1 + 5) = 18 log lines.
     */
    public void mock(Long mockNum, String dt) {
        Long curMockNum = 0L;
        while (curMockNum <mockNum) {

            // Built once per round and reused by all six records of that round.
            AppCommon appCommon = AppCommon.build();

            AppStart appStart = AppStart.builder().build();
            Long ts;
            if (dt != null && dt.length() > 0) {
                Date curDateTime = DateFormatUtil.getDtWithCurTime(dt);
                ts = curDateTime.getTime();
            } else {
                ts = new Date().getTime();
            }

            AppMain appMain = AppMain.builder().
                    common(appCommon).
                    start(appStart).
                    ts(ts).
                    build();
            LogUtil.log(JSON.toJSONString(appMain));

            for (int i = 0; i < 5; i++) {
                AppPage appPage = AppPage.builder().page_id(PageId.good_detail).build();
                // Each page carries exactly one cart_add action whose sku id comes from
                // RandomNum.getRandInt(1, 30) as a string; the empty strings fill the remaining
                // constructor arguments.
                AppAction cartAction = new AppAction(ActionId.cart_add, ItemType.sku_id, RandomNum.getRandInt(1, 30) + "", "", "", ts);

                List<AppAction> actionList = new ArrayList<>();
                actionList.add(cartAction);

                // Every page gets its own display list, built with position 4 and a maximum size
                // of 9.
                List<AppDisplay> appDisplayList = AppDisplay.builder().
                        pos_id(4).
                        max_size(9).
                        buildList();

                AppMain appMainPage = AppMain.builder().common(appCommon).page(appPage).
                        actions(actionList).
                        displays(appDisplayList).
                        ts(ts).
                        build();
                LogUtil.log(JSON.toJSONString(appMainPage));
            }
            curMockNum ++;

        }


    }
}
