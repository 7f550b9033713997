/*
 * Holds an order with its lines, plus the chosen coupon use and activity in memory, and derives
 * the order's money fields from its lines. sumOrderAmount only adds up what the lines already
 * hold, so each line needs its split amounts and its splitTotalAmount set before it is called.
 */
package com.atguigu.gmallre.mock.bean;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An order (order_info).
 */
@Data
public class OrderInfo {
    private Long id;
    private String consignee;
    private String consigneeTel;
    private Long userId;
    private String tradeBody;
    private Date createTime;
    private Date refundableTime;
    private String orderStatus;
    private String paymentWay;
    private String outTradeNo;
    private Integer provinceId;
    private BigDecimal originalTotalAmount;
    private BigDecimal activityReduceAmount;
    private BigDecimal couponReduceAmount;
    private BigDecimal totalAmount;
    /**
     * Not a column. The coupon and activity choosers read this list and pass every line to each
     * candidate, so it must be filled before they run.
     */
    @TableField(exist = false)
    private List<OrderDetail> orderDetailList;
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private CouponUse couponUse;
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private ActivityOrder activityOrder;

    /**
     * Sums the amounts over the details: the original total, the reductions and what is paid.
     */
    public void sumOrderAmount() {
        // Resets all four totals to zero first, so a second call recomputes them instead of adding
        // to the earlier totals.
        originalTotalAmount = BigDecimal.ZERO;
        activityReduceAmount = BigDecimal.ZERO;
        couponReduceAmount = BigDecimal.ZERO;
        totalAmount = BigDecimal.ZERO;
        // An empty list leaves all four totals at zero.
        for (OrderDetail orderDetail : orderDetailList) {
            // The original total is price times count before any reduction: lines of 10 x 3 and 5
            // x 2 give 40.
            originalTotalAmount = originalTotalAmount.add(orderDetail.getOrderPrice().multiply(BigDecimal.valueOf(orderDetail.getSkuNum())));
            activityReduceAmount = activityReduceAmount.add(orderDetail.getSplitActivityAmount());
            couponReduceAmount = couponReduceAmount.add(orderDetail.getSplitCouponAmount());
            // totalAmount equals originalTotalAmount minus both reductions only when each line's
            // calcTotalAmount ran after its split amounts were set.
            totalAmount = totalAmount.add(orderDetail.getSplitTotalAmount());
        }
    }

    /**
     * The details' sku names, one after another.
     */
    public String getOrderSubject() {
        // Joins the names with single spaces, and an empty list gives an empty string.
        return orderDetailList.stream().map(OrderDetail::getSkuName).collect(Collectors.joining(" "));
    }
}
