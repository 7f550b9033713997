/*
 * Plain unit tests of activity and coupon pricing on hand-built beans, with no database. They
 * check that thresholds are strict, that the best-paying activity rule wins, and that each type
 * computes its reduction. They also check that splitting a reduction across details rounds to
 * cents and leaves the remainder on the last detail.
 */
package com.atguigu.gmallre.mock.bean;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PricingRulesTest {

    @Test
    void activityRulesHaveStrictThresholdsAndTakeTheBestRule() {
        // 300 + 200 is exactly 500, which does not pass the 500 threshold.
        ActivityOrder atThreshold = activity("3101", detail("300", 1), detail("200", 1));
        assertFalse(atThreshold.checkRequireCondition());

        // 600 passes 500 but not 2000, so rule 1 with 50 off applies.
        ActivityOrder overThreshold = activity("3101", detail("300", 1), detail("300", 1));
        assertTrue(overThreshold.checkRequireCondition());
        assertAmount("50", overThreshold.getReduceAmount());
        assertEquals(1L, overThreshold.getBestActivityRule().getId());

        // 2100 passes both thresholds, and the larger reduction, 300, wins.
        ActivityOrder overHigherThreshold = activity("3101", detail("2100", 1));
        assertTrue(overHigherThreshold.checkRequireCondition());
        assertAmount("300", overHigherThreshold.getReduceAmount());

        // Two pieces do not exceed the 2-piece condition; three pieces do.
        assertFalse(activity("3102", detail("100", 2)).checkRequireCondition());
        ActivityOrder overCount = activity("3102", detail("100", 3));
        assertTrue(overCount.checkRequireCondition());
        // Three pieces at 100 make 300; 9折 pays 270, a reduction of 30.
        assertAmount("30", overCount.getReduceAmount());

        ActivityOrder discount = activity("3103", detail("100", 1));
        assertTrue(discount.checkRequireCondition());
        // 9.5折 on 100 leaves 95, so 5 off, with no threshold.
        assertAmount("5", discount.getReduceAmount());
    }

    @Test
    void activitySplitLeavesTheRemainderToTheLastDetail() {
        // The total of 603 passes 500, giving 50 off. 50/3 is 16.666…, rounded to 16.67 for the
        // first two details, and the last takes 50 - 33.34 = 16.66.
        List<OrderDetail> details = List.of(detail("201", 1), detail("201", 1), detail("201", 1));
        ActivityOrder activityOrder = activity("3101", details.toArray(new OrderDetail[0]));
        assertTrue(activityOrder.checkRequireCondition());

        activityOrder.splitAmount();

        assertAmount("16.67", details.get(0).getSplitActivityAmount());
        assertAmount("16.67", details.get(1).getSplitActivityAmount());
        assertAmount("16.66", details.get(2).getSplitActivityAmount());
        // 201 - 16.66 = 184.34.
        assertAmount("184.34", details.get(2).getSplitTotalAmount());
    }

    @Test
    void couponConditionsAndReductions() {
        // 300 does not exceed the 300 condition; 301 does, for 40 off.
        assertFalse(coupon("3201", detail("300", 1)).checkRequireCondition());
        CouponUse overAmount = coupon("3201", detail("301", 1));
        assertTrue(overAmount.checkRequireCondition());
        assertAmount("40", overAmount.calcReduceAmount());

        // Three pieces do not exceed 3. Four pieces (2 at 100, 2 at 50) total 300, and 8.5折 takes
        // 45 off.
        assertFalse(coupon("3202", detail("100", 3)).checkRequireCondition());
        CouponUse overCount = coupon("3202", detail("100", 2), detail("50", 2));
        assertTrue(overCount.checkRequireCondition());
        assertAmount("45", overCount.calcReduceAmount());

        // The cash coupon applies even at 49, so its type ignores the 300 amount condition set on
        // every coupon.
        CouponUse cash = coupon("3203", detail("49", 1));
        assertTrue(cash.checkRequireCondition());
        assertAmount("10", cash.calcReduceAmount());
    }

    @Test
    void couponSplitLeavesTheRemainderToTheLastDetail() {
        // 303 exceeds 300, so 40 off. 40/3 rounds to 13.33 for the first two details, the last
        // gets 40 - 26.66 = 13.34, and 101 - 13.34 = 87.66.
        List<OrderDetail> details = List.of(detail("101", 1), detail("101", 1), detail("101", 1));
        CouponUse couponUse = coupon("3201", details.toArray(new OrderDetail[0]));
        // The reduction is computed first, so the split has an amount to spread.
        couponUse.calcReduceAmount();

        couponUse.splitAmount();

        assertAmount("13.33", details.get(0).getSplitCouponAmount());
        assertAmount("13.33", details.get(1).getSplitCouponAmount());
        assertAmount("13.34", details.get(2).getSplitCouponAmount());
        assertAmount("87.66", details.get(2).getSplitTotalAmount());
    }

    private static void assertAmount(String expected, BigDecimal actual) {
        // compareTo ignores scale, so 50 matches 50.00, where BigDecimal.equals would not.
        assertEquals(0, new BigDecimal(expected).compareTo(actual), () -> expected + " <> " + actual);
    }

    private static OrderDetail detail(String price, long skuNum) {
        OrderDetail orderDetail = new OrderDetail();
        orderDetail.setOrderPrice(new BigDecimal(price));
        orderDetail.setSkuNum(skuNum);
        orderDetail.setSplitActivityAmount(BigDecimal.ZERO);
        orderDetail.setSplitCouponAmount(BigDecimal.ZERO);
        // Split amounts are zeroed before calcTotalAmount, so the total starts at price times
        // quantity.
        orderDetail.calcTotalAmount();
        return orderDetail;
    }

    /** The seeded activity of that type: 3101 over 500 takes 50 off, over 2000 300; 3102 over 2 pieces 9折; 3103 9.5折. */
    private static ActivityOrder activity(String type, OrderDetail... details) {
        // Rule ids 1 to 4 let tests tell which rule was chosen as best.
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setActivityType(type);
        activityInfo.setActivityRuleList(switch (type) {
            case "3101" -> List.of(rule(1L, "500", null, "50", null), rule(2L, "2000", null, "300", null));
            case "3102" -> List.of(rule(3L, null, 2L, null, "9"));
            default -> List.of(rule(4L, null, null, null, "9.5"));
        });
        ActivityOrder activityOrder = new ActivityOrder();
        activityOrder.setActivityInfo(activityInfo);
        for (OrderDetail orderDetail : details) {
            activityOrder.addOrderDetail(orderDetail);
        }
        return activityOrder;
    }

    private static ActivityRule rule(Long id, String conditionAmount, Long conditionNum, String benefitAmount, String benefitDiscount) {
        ActivityRule activityRule = new ActivityRule();
        activityRule.setId(id);
        // A null argument leaves the field null, since each activity type fills only some of the
        // condition and benefit fields.
        activityRule.setConditionAmount(conditionAmount == null ? null : new BigDecimal(conditionAmount));
        activityRule.setConditionNum(conditionNum);
        activityRule.setBenefitAmount(benefitAmount == null ? null : new BigDecimal(benefitAmount));
        activityRule.setBenefitDiscount(benefitDiscount == null ? null : new BigDecimal(benefitDiscount));
        return activityRule;
    }

    /** The seeded coupon of that type: 3201 over 300 takes 40 off, 3202 over 3 pieces 8.5折, 3203 10 cash. */
    private static CouponUse coupon(String type, OrderDetail... details) {
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.setCouponType(type);
        // Every coupon gets all condition and benefit fields, whatever its type, and the type code
        // alone selects how they apply.
        couponInfo.setConditionAmount(new BigDecimal("300"));
        couponInfo.setConditionNum(3L);
        couponInfo.setBenefitAmount(type.equals("3201") ? new BigDecimal("40") : new BigDecimal("10"));
        couponInfo.setBenefitDiscount(new BigDecimal("8.5"));
        CouponUse couponUse = new CouponUse();
        couponUse.setCouponInfo(couponInfo);
        for (OrderDetail orderDetail : details) {
            couponUse.addOrderDetail(orderDetail);
        }
        return couponUse;
    }
}
