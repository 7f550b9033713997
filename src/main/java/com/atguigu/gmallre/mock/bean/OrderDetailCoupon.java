/*
 * Links one order line to the coupon and coupon use it took by their ids, and carries the line and
 * the CouponUse only in memory.
 */
package com.atguigu.gmallre.mock.bean;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * The coupon an order line used (order_detail_coupon).
 */
@Data
public class OrderDetailCoupon {
    private Long id;
    private Long orderId;
    private Long orderDetailId;
    private Long couponId;
    private Long couponUseId;
    private Long skuId;
    private Date createTime;
    /**
     * Not a column, and left out of toString, equals and hashCode, so those methods stay on this
     * row's own fields.
     */
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OrderDetail orderDetail;
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private CouponUse couponUse;
}
