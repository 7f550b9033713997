/*
 * Spring Boot tests against a test database. They drive whole mock sessions as well as the order,
 * user and cleanup services. The properties set eight sessions and three new users, and turn on
 * clearing of business and user tables. The assertions check the rows written and the pricing
 * invariants. decideReduce is private on OrderStage, so it is reached by reflection with
 * hand-built orders, coupons and activities.
 */
package com.atguigu.gmallre.mock;

import com.atguigu.gmallre.mock.bean.ActivityOrder;
import com.atguigu.gmallre.mock.bean.CartInfo;
import com.atguigu.gmallre.mock.bean.CouponUse;
import com.atguigu.gmallre.mock.bean.OrderDetail;
import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.factory.ClearService;
import com.atguigu.gmallre.mock.factory.UserSession;
import com.atguigu.gmallre.mock.log.AppCommon;
import com.atguigu.gmallre.mock.log.enums.PageId;
import com.atguigu.gmallre.mock.service.CartInfoService;
import com.atguigu.gmallre.mock.service.CouponInfoService;
import com.atguigu.gmallre.mock.service.OrderDetailService;
import com.atguigu.gmallre.mock.service.OrderInfoService;
import com.atguigu.gmallre.mock.service.OrderStatusLogService;
import com.atguigu.gmallre.mock.service.SkuInfoService;
import com.atguigu.gmallre.mock.service.UserInfoService;
import com.atguigu.gmallre.mock.stage.OrderStage;
import com.atguigu.gmallre.mock.task.UserMockTask;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.util.ReflectionTestUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The exact counts below depend on user_session_count=8 and on clearing the business tables before
 * the run.
 */
@SpringBootTest(properties = {"DB_NAME=gmall_test", "mock_clear_busi=1", "mock_new_user=3", "mock_clear_user=1",
        "user_session_count=8"})
class UserMockTaskTest {

    @Autowired
    UserMockTask userMockTask;
    @Autowired
    ClearService clearService;
    @Autowired
    UserInfoService userInfoService;
    @Autowired
    SkuInfoService skuInfoService;
    @Autowired
    CartInfoService cartInfoService;
    @Autowired
    OrderInfoService orderInfoService;
    @Autowired
    OrderDetailService orderDetailService;
    @Autowired
    OrderStatusLogService orderStatusLogService;
    @Autowired
    CouponInfoService couponInfoService;
    @Autowired
    OrderStage orderStage;

    @Test
    void mainTaskRunsSessionsThatPlacePricedOrders() throws IOException {
        // Trade lines are found by matching the serialized page_id text, not by parsing JSON, and
        // only lines written during mainTask count.
        long tradeLogs = GmallRemakeMockApplicationTest.appLogLinesWrittenBy(userMockTask::mainTask)
                .stream().filter(line -> line.contains("\"page_id\":\"trade\"")).count();

        List<OrderInfo> orders = orderInfoService.list();
        assertEquals(8, orders.size());
        assertEquals(8, orderStatusLogService.count());
        // Sixteen trade page lines for eight orders, two each.
        assertEquals(16, tradeLogs);
        for (OrderInfo order : orders) {
            List<OrderDetail> details = orderDetailService.list(new QueryWrapper<OrderDetail>().eq("order_id", order.getId()));
            assertFalse(details.isEmpty());
            // Each detail's split total adds up to the order total, so splitting a reduction loses
            // no cents.
            BigDecimal detailTotal = details.stream().map(OrderDetail::getSplitTotalAmount).reduce(BigDecimal.ZERO, BigDecimal::add);
            assertEquals(0, order.getTotalAmount().compareTo(detailTotal));
            // The product of the signums is zero only when at least one reduction is zero, so an
            // order never carries both an activity and a coupon reduction.
            assertEquals(0, order.getActivityReduceAmount().signum() * order.getCouponReduceAmount().signum());
        }
    }

    @Test
    void clearBusiEmptiesBusinessTablesButKeepsUsersAndSeeds() {
        // A user and a cart row are created first, so both the kept table and the emptied table
        // hold data before clearing.
        userInfoService.genUserInfo();
        CartInfo cartInfo = new CartInfo();
        cartInfo.setSkuId(1L);
        cartInfoService.save(cartInfo);
        long users = userInfoService.count();

        clearService.clearBusi();

        assertEquals(0, cartInfoService.count());
        assertEquals(users, userInfoService.count());
        // The five seeded skus survive clearBusi.
        assertEquals(5, skuInfoService.count());
    }

    @Test
    void genUserInfosEmptiesUsersFirstOnlyWhenAsked() {
        // With ifClear true, the table holds exactly the three new users, whatever earlier tests
        // left.
        userInfoService.genUserInfos(3, true);
        assertEquals(3, userInfoService.count());
        // With ifClear false, users are appended: 3 + 2 = 5.
        userInfoService.genUserInfos(2, false);
        assertEquals(5, userInfoService.count());
        assertNotNull(userInfoService.list().get(0).getPhoneNum());
    }

    @Test
    void orderStageOrdersTheCartOnlyFromTheCartPage() {
        // The session needs a user and common before OrderStage reads the cart and the last page.
        UserSession.begin(userInfoService.genUserInfo(), AppCommon.build());
        CartInfo cartInfo = new CartInfo();
        cartInfo.setSkuId(1L);
        UserSession.setCartList(List.of(cartInfo));
        // The last page is trade rather than the cart page, so handle must decline and save no
        // order.
        UserSession.setLastPageId(PageId.trade);
        long orders = orderInfoService.count();

        assertFalse(orderStage.handle());
        assertEquals(orders, orderInfoService.count());
    }

    @Test
    void decideReducePicksTheLargerDiscountAndNeitherOnATie() {
        UserSession.begin(userInfoService.genUserInfo(), AppCommon.build());

        // A coupon of 10 against an activity of 10: equal discounts keep neither.
        OrderInfo tie = order();
        decideReduce(tie, coupon(tie, "10"), activity("10"));
        assertNull(tie.getCouponUse());
        assertNull(tie.getActivityOrder());

        OrderInfo activityWins = order();
        ActivityOrder largerActivity = activity("10");
        decideReduce(activityWins, coupon(activityWins, "9"), largerActivity);
        assertNull(activityWins.getCouponUse());
        assertSame(largerActivity, activityWins.getActivityOrder());

        // The coupon of 11 beats the activity of 10, and 99 minus 11 leaves the total of 88
        // asserted below.
        OrderInfo couponWins = order();
        CouponUse largerCoupon = coupon(couponWins, "11");
        decideReduce(couponWins, largerCoupon, activity("10"));
        assertSame(largerCoupon, couponWins.getCouponUse());
        assertNull(couponWins.getActivityOrder());
        assertEquals(0, new BigDecimal("88").compareTo(couponWins.getTotalAmount()));
    }

    private void decideReduce(OrderInfo orderInfo, CouponUse couponUse, ActivityOrder activityOrder) {
        // The private method is looked up by name at run time, so renaming it or changing its
        // parameter types breaks these tests only when they run.
        ReflectionTestUtils.invokeMethod(orderStage, "decideReduce", orderInfo, couponUse, activityOrder);
    }

    private ActivityOrder activity(String reduceAmount) {
        ActivityOrder activityOrder = new ActivityOrder();
        activityOrder.setReduceAmount(new BigDecimal(reduceAmount));
        return activityOrder;
    }

    private CouponUse coupon(OrderInfo orderInfo, String reduceAmount) {
        CouponUse couponUse = new CouponUse();
        // Coupon 3 is read from the seeded data, and these tests depend on it existing.
        couponUse.setCouponInfo(couponInfoService.getById(3L));
        couponUse.addOrderDetail(orderInfo.getOrderDetailList().get(0));
        couponUse.setReduceAmount(new BigDecimal(reduceAmount));
        return couponUse;
    }

    // Builds an order with one detail of price 99 and quantity 1. Split amounts are zeroed before
    // calcTotalAmount, so the detail total is 99.
    private OrderInfo order() {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderPrice(new BigDecimal("99"));
        orderDetail.setSkuNum(1L);
        orderDetail.setSplitActivityAmount(BigDecimal.ZERO);
        orderDetail.setSplitCouponAmount(BigDecimal.ZERO);
        orderDetail.calcTotalAmount();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderDetailList(List.of(orderDetail));
        return orderInfo;
    }
}
