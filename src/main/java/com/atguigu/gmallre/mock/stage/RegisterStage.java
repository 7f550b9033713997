/*
 * Logs a sign-up made in the middle of another page visit. The interrupted page is logged first,
 * then a new user becomes the session user and a 15-second register page view is logged. The
 * interrupted page's log is then moved past the register page in time and points back to it.
 * handle never acts; the work happens in register, called with the interrupted page's log.
 */
package com.atguigu.gmallre.mock.stage;

import com.atguigu.gmallre.mock.bean.UserInfo;
import com.atguigu.gmallre.mock.factory.UserSession;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.AppMain;
import com.atguigu.gmallre.mock.log.AppPage;
import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.gmallre.mock.service.LogService;
import com.atguigu.gmallre.mock.service.UserInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("register")
public class RegisterStage implements Stage {

    @Autowired
    LogService logService ;

    @Autowired
    UserInfoService userInfoService;


    /**
     * This stage does no work through handle; all its work is in register.
     */
    public boolean handle(){
        return false ;
    }

    /**
     * 用户注册
     */
    public void register(AppMain lastPageMain){
        //1 注册发信号用的是上面的信息
        lastPageMain.setTs(UserSession.getCurDateTime().getTime());
        UserSession.setLastPageId(lastPageMain.getPage().getPage_id());
        logService.doLog(lastPageMain);

        //2 生成注册用户信息  这时要更新Common
        AppCommon appCommon =    lastPageMain.getCommon() ;
        UserInfo userInfo = userInfoService.genUserInfo();
        UserSession.setUserInfo(userInfo);
        // The new user's id becomes the uid on the interrupted page's common block.
        appCommon.setUid(userInfo.getId()+"");

        //3 创建注册页面
        //3.1 更新时间  : 用户填写信息的时间  15秒
        UserSession.addTimeByDuringTime(15000);

        //3.2 创建注册界面
        AppPage registerPage = AppPage.builder()  .last_page_id(lastPageMain.getPage().getPage_id()).
                page_id(PageId.register).during_time(15000).
                item_type(ItemType.user_id).item(userInfo.getId()+"").build();
        // The register entry's ts is taken after the 15000 ms step, so it falls 15 seconds after
        // the interrupted page's first log.
        AppMain registerMain = AppMain.builder().common(UserSession.getAppCommon()).
                page(registerPage).ts(UserSession.getCurDateTime().getTime()).build();

        logService.doLog(registerMain);


        //4生成对原始页面的更新
        //4.1 更新时间
        UserSession.addTimeByDuringTime(lastPageMain.getPage().getDuring_time());
        // The clock then moves on by the interrupted page's own stay; a 15 s register plus an 8 s
        // stay puts the new ts 23 s after the first log.
        lastPageMain.setTs(UserSession.getCurDateTime().getTime());

        //4.2 指定上一页填写为注册页面
        lastPageMain.getPage().setLast_page_id(PageId.register);

        //4.3 原先该页面的其他属性不能要了
        lastPageMain.getPage().setFrom_pos_id(null);
        // Position and referrer fields are cleared because the page is now reached from the
        // register page; lastPageMain is changed in place and not logged again here.
        lastPageMain.getPage().setFrom_pos_seq(null);
        lastPageMain.getPage().setRefer_id(null);

    }


}
