package com.atguigu.gmallre.mock.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * A coupon (coupon_info): 3201 amount off over an amount, 3202 discount over a count, 3203 cash.
 */
@Data
public class CouponInfo {
    /**
     * takeBestCouponForOrder tries every row against each order, not only coupons the user holds.
     */
    private Long id;
    private String couponType;
    private BigDecimal conditionAmount;
    private Long conditionNum;
    private BigDecimal benefitAmount;
    // a discount out of 10, e.g. 8.5
    private BigDecimal benefitDiscount;
}
