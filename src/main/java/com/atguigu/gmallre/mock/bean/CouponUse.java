/*
 * Holds one user's coupon claim record and applies that coupon to an order in memory. Order lines
 * are attached one by one, building up the order sum and item count. checkRequireCondition tests
 * those totals, and calcReduceAmount computes the discount. splitAmount then spreads that discount
 * over the attached lines. The two sync methods copy order ids, times and this record's id onto
 * the record and its line links, so they read ids that must already be set.
 */
package com.atguigu.gmallre.mock.bean;

import com.atguigu.gmallre.mock.factory.UserSession;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * 优惠券领用表
 * </p>
 *
 */
@Data
public  class CouponUse  implements Serializable {

    private static final long serialVersionUID=1L;


    /**
     * The id is left to the database to generate, so it is null until the row is inserted, and
     * syncOrderDetail copies whatever value it holds then.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    private Long couponId;

    private Long userId;

    //使用此优惠券的订单编号
    private Long orderId;

    //优惠券状态
    private String couponStatus;

    //领取时间
    private Date getTime;

    //开始使用时间（绑定订单未支付，未释放前）
    private Date usingTime;

    //使用时间。核销时间（支付时间）
    private Date usedTime;

    //过期时间
    private Date expireTime;

    //创建时间
    private Date createTime;

    //操作时间
    private Date operateTime;

    /**
     * Fields marked exist = false are not mapped to table columns; they carry working state for
     * applying the coupon.
     */
    @TableField(exist = false)
    private OrderInfo orderInfo;
    @TableField(exist = false)
    private CouponInfo couponInfo;

    @TableField(exist = false)
    private BigDecimal orderSumAmount = BigDecimal.ZERO ;//使用优惠券商品订单总额
    @TableField(exist = false)
    private Long orderSkuNum = 0L ;//购买的商品的个数
    @TableField(exist = false)
    private BigDecimal reduceAmount = BigDecimal.ZERO; //优惠券减免总金额
    @TableField(exist = false)
    private List<OrderDetailCoupon> orderDetailCouponList = new ArrayList<>();

    /**
     * couponInfo must be set before this call, since its id is read here. Each call adds the
     * line's split total and quantity to the running totals.
     */
    public void addOrderDetail(OrderDetail orderDetail) {
        OrderDetailCoupon orderDetailCoupon = new OrderDetailCoupon();
        orderDetailCoupon.setOrderDetail(orderDetail);
        orderDetailCoupon.setCouponId(this.getCouponInfo().getId()); //设置优惠券编号
        orderDetailCoupon.setSkuId(orderDetail.getSkuId()); //设置商品编号
        orderDetailCoupon.setCouponUse(this); //设置关联的优惠券领用记录
        this.orderDetailCouponList.add(orderDetailCoupon);
        this.orderSumAmount = this.orderSumAmount.add(orderDetail.getSplitTotalAmount());
        this.orderSkuNum += orderDetail.getSkuNum();
    }

    //判断能否满足优惠券的条件
    public boolean checkRequireCondition() {
        //如果是满减券
        if (this.getCouponInfo().getCouponType().equals("3201")) {
            // The comparison is strict: with a condition amount of 100, an order sum of exactly
            // 100 fails.
            return this.orderSumAmount.compareTo(this.getCouponInfo().getConditionAmount()) > 0;
            //如果是满量券
        } else  if (this.getCouponInfo().getCouponType().equals("3202")) {
            return this.orderSkuNum.compareTo(this.getCouponInfo().getConditionNum()) > 0;
            //代金券
        } else  if (this.getCouponInfo().getCouponType().equals("3203")) {
            return true;
        }
        // Any other coupon type never qualifies.
        return false;
    }


    //计算减免总金额
    public BigDecimal calcReduceAmount() {
        //如果是满减券
        if (this.getCouponInfo().getCouponType().equals("3201")) {
            //减免金额即优惠券的减免金额
            reduceAmount = this.getCouponInfo().getBenefitAmount();
            //如果是满量券
        } else if (this.getCouponInfo().getCouponType().equals("3202")) {
            for (OrderDetailCoupon orderDetailCoupon : orderDetailCouponList) {
                BigDecimal splitTotalAmount = orderDetailCoupon.getOrderDetail().getSplitTotalAmount();
                //折扣对应的减免比例：1 - 折扣/10
                BigDecimal reduceRatio = BigDecimal.ONE.subtract(this.getCouponInfo().getBenefitDiscount().movePointLeft(1));
                BigDecimal benefitAmountDetail = splitTotalAmount.multiply(reduceRatio);
                // No rounding is applied here; the result is added to the reduceAmount field,
                // which starts at zero.
                reduceAmount = reduceAmount.add(benefitAmountDetail);
            }
            //代金券
        } else if (this.getCouponInfo().getCouponType().equals("3203")) {
            reduceAmount = this.getCouponInfo().getBenefitAmount();
        }
        return reduceAmount;
    }

    //给订单中指定商品进行每个商品的减免金额均摊,每个商品均摊的时候，按照商品的份额分摊
    public void splitAmount() {
        // The last line receives whatever is left, so the shares always add up to reduceAmount
        // despite rounding. With 10 over three equal lines, the shares are 3.33, 3.33 and 3.34.
        BigDecimal remainReduceAmount = this.reduceAmount;

        for (int i = 0; i < orderDetailCouponList.size(); i++) {

            OrderDetailCoupon orderDetailCoupon = orderDetailCouponList.get(i);

            OrderDetail orderDetail = orderDetailCoupon.getOrderDetail();

            // An empty list skips the loop, so nothing is assigned.
            if (i == orderDetailCouponList.size() - 1) {
                orderDetail.setSplitCouponAmount(remainReduceAmount);
                orderDetail.calcTotalAmount();
                //把减免总金额分摊到每个商品，减免总金额*商品的均摊值/ 商品总金额
            } else {
                //商品的均摊值 * reduceAmount /  商品总金额   商品的均摊值 是商品的总金额  这个就是商品的份额
                BigDecimal reduceDetail = this.reduceAmount
                        .multiply(orderDetail.getSplitTotalAmount())
                        .divide(this.orderSumAmount, 2, RoundingMode.HALF_UP);
                orderDetail.setSplitCouponAmount(reduceDetail);
                remainReduceAmount = remainReduceAmount.subtract(reduceDetail);
                orderDetail.calcTotalAmount();
            }
        }
    }
    /**
     * orderInfo must be set and hold its id; both the operate and using times take the order's
     * creation time.
     */
    public void syncOrderInfo(){
        OrderInfo orderInfo = getOrderInfo();
        //订单编号
        this.setOrderId(orderInfo.getId());
        // 优惠券状态
        this.setCouponStatus("1402");
        this.setOperateTime(orderInfo.getCreateTime());
        this.setUsingTime(orderInfo.getCreateTime());
    }

    public void syncOrderDetail() {
        for (OrderDetailCoupon orderDetailCoupon : this.orderDetailCouponList) {
            OrderDetail orderDetail = orderDetailCoupon.getOrderDetail();
            orderDetailCoupon.setOrderDetailId(orderDetail.getId()); //订单明细编号
            orderDetailCoupon.setOrderId(orderDetail.getOrderId()); // 订单编号
            // The creation time comes from the session clock, not from the order.
            orderDetailCoupon.setCreateTime(UserSession.getCurDateTime()); //创建时间
            orderDetailCoupon.setCouponUseId(this.id); //优惠券领用记录编号
        }
    }

}
