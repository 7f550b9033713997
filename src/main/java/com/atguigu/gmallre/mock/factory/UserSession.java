/*
 * Keeps per-thread session state in a ThreadLocal, so each thread running a UserStageChain sees
 * only its own user, device block, clock, page, purchase and order. begin should run first on the
 * thread. The session clock starts at the current time and only moves forward through
 * addTimeByDuringTime.
 */
package com.atguigu.gmallre.mock.factory;

import com.atguigu.gmallre.mock.bean.CartInfo;
import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.bean.SkuInfo;
import com.atguigu.gmallre.mock.bean.UserInfo;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.enums.PageId;
import org.apache.commons.lang3.time.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * The state of the user session this thread runs: who, on which device, the session clock, the
 * page it is on and what it is buying.
 */
public class UserSession {

    /**
     * withInitial supplies an empty session on the first get, so a getter called before begin
     * returns null fields instead of failing.
     */
    private static final ThreadLocal<UserSession> session = ThreadLocal.withInitial(UserSession::new);

    private Date curDateTime = new Date();
    private UserInfo userInfo;
    private AppCommon appCommon;
    private PageId lastPageId;
    private SkuInfo buyingSkuInfo;
    private List<CartInfo> cartList;
    private OrderInfo orderInfo;

    /**
     * Starts a new session on this thread, its clock at now.
     */
    public static void begin(UserInfo userInfo, AppCommon appCommon) {
        // Replaces any earlier session on this thread outright, so no cart, page or order from a
        // previous run carries over.
        UserSession userSession = new UserSession();
        userSession.userInfo = userInfo;
        userSession.appCommon = appCommon;
        session.set(userSession);
    }

    public static Date getCurDateTime() {
        return session.get().curDateTime;
    }

    public static void addTimeByDuringTime(int duringTime) {
        // Adds the given milliseconds to the session clock: 1500 moves 10:00:00.000 to
        // 10:00:01.500. DateUtils returns a new Date, so Dates handed out earlier keep their
        // values.
        session.get().curDateTime = DateUtils.addMilliseconds(session.get().curDateTime, duringTime);
    }

    public static UserInfo getUserInfo() {
        return session.get().userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        session.get().userInfo = userInfo;
    }

    public static AppCommon getAppCommon() {
        return session.get().appCommon;
    }

    public static PageId getLastPageId() {
        return session.get().lastPageId;
    }

    public static void setLastPageId(PageId lastPageId) {
        session.get().lastPageId = lastPageId;
    }

    public static SkuInfo getBuyingSkuInfo() {
        return session.get().buyingSkuInfo;
    }

    public static void setBuyingSkuInfo(SkuInfo buyingSkuInfo) {
        session.get().buyingSkuInfo = buyingSkuInfo;
    }

    public static List<CartInfo> getCartList() {
        return session.get().cartList;
    }

    public static void setCartList(List<CartInfo> cartList) {
        session.get().cartList = cartList;
    }

    public static void setOrderInfo(OrderInfo orderInfo) {
        session.get().orderInfo = orderInfo;
    }
}
