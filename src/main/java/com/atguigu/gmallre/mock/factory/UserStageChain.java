/*
 * Runs one simulated user session on the current thread. It picks a random user and opens a
 * UserSession with a new device block. It then starts either on a product page with one random
 * sku, or on the cart page with the user's saved cart plus new items. Finally it calls each
 * stage's handle in list order. The stages share state only through UserSession, so they must run
 * on this same thread.
 */
package com.atguigu.gmallre.mock.factory;

import com.atguigu.gmallre.mock.bean.CartInfo;
import com.atguigu.gmallre.mock.bean.SkuInfo;
import com.atguigu.gmallre.mock.bean.UserInfo;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.gmallre.mock.service.CartInfoService;
import com.atguigu.gmallre.mock.service.SkuInfoService;
import com.atguigu.gmallre.mock.service.UserInfoService;
import com.atguigu.gmallre.mock.stage.Stage;
import com.atguigu.mock.util.RandomNum;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import lombok.AllArgsConstructor;

import java.util.List;

/**
 * One user session: a random user on a new device, either viewing a product or on the cart page,
 * then its stages in order.
 */
@AllArgsConstructor
public class UserStageChain implements Runnable {

    List<Stage> stageList;
    UserInfoService userInfoService;
    SkuInfoService skuInfoService;
    CartInfoService cartInfoService;

    @Override
    public void run() {
        List<UserInfo> userInfoList = userInfoService.list();
        // The bounds 0 and size - 1 match a list index, so the user table needs at least one row.
        UserInfo userInfo = userInfoList.get(RandomNum.getRandInt(0, userInfoList.size() - 1));
        UserSession.begin(userInfo, AppCommon.build());

        List<SkuInfo> skuInfoList = skuInfoService.list();
        // A draw between 0 and 1 decides whether the session starts on a product page or on the
        // cart.
        if (RandomNum.getRandInt(0, 1) == 0) {
            UserSession.setLastPageId(PageId.good_detail);
            UserSession.setBuyingSkuInfo(randomSku(skuInfoList));
        } else {
            UserSession.setLastPageId(PageId.cart);
            // Loads the user's saved cart rows. The items added below go into this list in memory
            // only and are not saved here.
            List<CartInfo> cartList = cartInfoService.list(new QueryWrapper<CartInfo>().eq("user_id", userInfo.getId()));
            // Adds between 1 and 3 new items. Each is a random sku at its current price with a
            // count between 1 and 3.
            for (int i = RandomNum.getRandInt(1, 3); i > 0; i--) {
                SkuInfo skuInfo = randomSku(skuInfoList);
                CartInfo cartInfo = new CartInfo();
                cartInfo.setUserId(userInfo.getId());
                cartInfo.setSkuId(skuInfo.getId());
                cartInfo.setSkuName(skuInfo.getSkuName());
                cartInfo.setCartPrice(skuInfo.getPrice());
                cartInfo.setSkuNum((long) RandomNum.getRandInt(1, 3));
                cartInfo.setIsOrdered(0);
                cartList.add(cartInfo);
            }
            UserSession.setCartList(cartList);
        }

        // The stages run in the order of stageList as the factory built it, and each reads and
        // changes the shared UserSession.
        for (Stage stage : stageList) {
            stage.handle();
        }
    }

    private SkuInfo randomSku(List<SkuInfo> skuInfoList) {
        return skuInfoList.get(RandomNum.getRandInt(0, skuInfoList.size() - 1));
    }
}
