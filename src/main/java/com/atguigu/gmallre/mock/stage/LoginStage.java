/*
 * Makes sure a page view has a user before it is logged. A view that already carries a uid is left
 * alone. Otherwise one draw in five hands the view to registration. The rest log the view, log a
 * login page under the session user's id, then move the clock on and re-stamp the view as coming
 * from login.
 */
package com.atguigu.gmallre.mock.stage;

import com.atguigu.gmallre.mock.factory.UserSession;
import com.atguigu.gmallre.mock.log.AppMain;
import com.atguigu.gmallre.mock.log.AppPage;
import com.atguigu.gmallre.mock.log.enums.ItemType;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.gmallre.mock.service.LogService;
import com.atguigu.mock.util.RandomBox;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A page that needs a user: an anonymous one registers, or logs in as the session's user.
 */
@Component
public class LoginStage {

    @Autowired
    LogService logService;

    @Autowired
    RegisterStage registerStage;

    public void checkLogin(AppMain appMain) {
        // A non-empty uid means the user is already logged in, so the view is returned unchanged.
        if (StringUtils.isNotEmpty(appMain.getCommon().getUid())) {
            return;
        }
        // Weights 20 and 80 out of 100 give registration a 0.2 chance.
        boolean ifRegister = RandomBox.builder().add(true, 20).add(false, 80).build().getRandBoolValue();
        if (ifRegister) {
            // Registration takes over this view, so none of the login logging below runs.
            registerStage.register(appMain);
            return;
        }
        // As in registering: the page is logged, the login page follows, then the page is seen again.
        appMain.setTs(UserSession.getCurDateTime().getTime());
        UserSession.setLastPageId(appMain.getPage().getPage_id());
        logService.doLog(appMain);

        // Appending an empty string turns the numeric id into the uid text, which is used both in
        // common and as the login page's item.
        String userId = UserSession.getUserInfo().getId() + "";
        appMain.getCommon().setUid(userId);
        // The clock moves 5000 ms, the same as the login page's during_time, so the login log
        // falls after the interrupted view.
        UserSession.addTimeByDuringTime(5000);
        AppPage loginPage = AppPage.builder().last_page_id(appMain.getPage().getPage_id())
                .page_id(PageId.login).during_time(5000).item_type(ItemType.user_id).item(userId).build();
        logService.doLog(AppMain.builder().common(UserSession.getAppCommon())
                .page(loginPage).ts(UserSession.getCurDateTime().getTime()).build());

        // The repeated view is moved forward by its own during_time, so its ts follows the login
        // page.
        UserSession.addTimeByDuringTime(appMain.getPage().getDuring_time());
        appMain.setTs(UserSession.getCurDateTime().getTime());
        appMain.getPage().setLast_page_id(PageId.login);
    }
}
