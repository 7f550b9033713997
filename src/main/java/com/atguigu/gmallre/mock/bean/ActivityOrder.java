/*
 * Groups the order details that one activity covers, picks the rule with the largest reduction,
 * and spreads that reduction back over the details. The calls must come in order: set
 * activityInfo, call addOrderDetail for each detail, then checkRequireCondition, then splitAmount,
 * then syncOrderDetail. Each step reads the running totals and the chosen rule left by the
 * previous one.
 */
package com.atguigu.gmallre.mock.bean;

import com.atguigu.gmallre.mock.factory.UserSession;
import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

@Data
public class ActivityOrder {
    OrderInfo orderInfo;
    ActivityInfo activityInfo;
    /**
     * The exist=false fields are not mapped to table columns by MyBatis-Plus; they only carry
     * working totals and the chosen rule.
     */
    @TableField(exist = false)
    private BigDecimal orderSumAmount;
    @TableField(exist = false)
    private Long orderSkuNum;
    @TableField(exist = false)
    private BigDecimal reduceAmount;
    @TableField(exist = false)
    private ActivityRule bestActivityRule;

    List<OrderDetailActivity> orderDetailActivityList  = new ArrayList<>();//活动订单明细数据

    /**
     * Totals start at zero so the first add and += have a base, and so any positive reduction
     * beats the starting value.
     */
    public ActivityOrder() {
        this.orderSumAmount = BigDecimal.ZERO;
        this.orderSkuNum = 0L;
        this.reduceAmount = BigDecimal.ZERO;
    }

    public void  addOrderDetail(OrderDetail orderDetail){
        //使用订单明细,计算购买数量和总金额
        OrderDetailActivity orderDetailActivity = new OrderDetailActivity();
        // activityInfo must already be set, or this throws a NullPointerException.
        orderDetailActivity.setActivityId(activityInfo.getId());
        orderDetailActivity.setSkuId(orderDetail.getSkuId());
        orderDetailActivity.setOrderDetail(orderDetail);
        orderDetailActivity.setActivityOrder(this);
        orderDetailActivityList.add(orderDetailActivity);
        orderSumAmount =  orderSumAmount.add(orderDetail.getSplitTotalAmount());
        orderSkuNum+=orderDetail.getSkuNum();
    }
    /**
     * 判断总金额或者总件数是否满足条件
     * @return
     */
    public boolean  checkRequireCondition(){
        // Each branch keeps a rule only if its reduction is strictly larger than the current
        // reduceAmount. A second call therefore starts from the earlier best instead of from zero.
        List<ActivityRule>  activityRuleList = this.getActivityInfo().getActivityRuleList();
        //满减
        if(this.getActivityInfo().getActivityType().equals("3101")){

            // A rule qualifies only if the sum is strictly above conditionAmount. Example: with a
            // sum of 150 and rules (100, 10) and (200, 30), only the first qualifies, giving a
            // reduction of 10. A sum of exactly 100 would match neither rule.
            for (ActivityRule activityRule: activityRuleList) {
                //满足优惠门槛 且优惠金额大
               if(this.orderSumAmount.compareTo(activityRule.getConditionAmount())>0
                   && activityRule.getBenefitAmount().compareTo(reduceAmount)  >0  ){
                   reduceAmount = activityRule.getBenefitAmount();
                   bestActivityRule = activityRule;
               }
            }
            return   bestActivityRule!=null;
        }else if(this.getActivityInfo().getActivityType().equals("3102")) {
            for (ActivityRule activityRule : activityRuleList) {
                // The item count must strictly exceed conditionNum for the rule to apply.
                if (this.orderSkuNum.compareTo(activityRule.getConditionNum()) > 0) {
                    //  优惠金额= 原始总金额 * (1-折扣)
                    BigDecimal discountReduceAmount = BigDecimal.ONE.subtract(activityRule.getBenefitDiscount().movePointLeft(1)).multiply(this.orderSumAmount );
                    if (discountReduceAmount.compareTo(reduceAmount) > 0) {
                         reduceAmount = discountReduceAmount;
                         bestActivityRule = activityRule;
                    }

                }
            }
            return   bestActivityRule!=null;
        }else if(this.getActivityInfo().getActivityType().equals("3103")) {
            // This type has no threshold, so every rule is a candidate and the deepest discount
            // wins.
            for (ActivityRule activityRule : activityRuleList) {
                // 优惠金额= 原始总金额 * (1-折扣)
                BigDecimal discountReduceAmount = BigDecimal.ONE.subtract(activityRule.getBenefitDiscount().movePointLeft(1)).multiply(this.orderSumAmount );
                if (discountReduceAmount.compareTo(reduceAmount) > 0) {
                    reduceAmount = discountReduceAmount;
                    bestActivityRule = activityRule;
                }
            }
            return   bestActivityRule!=null;
        }
        // Any other activity type never qualifies.
        return  false;
    }

    // 在活动订单中 记录原始总金额 ，优惠总金额即可
    // 需要从 活动订单中将每个订单明细对应的 金额进行拆单计算

    // 使用原始总金额 做百分比分摊
    public void  splitAmount(){
         // Every detail except the last gets a share proportional to its amount, rounded half-up
         // to 2 places. The last one takes whatever is left, so the shares add up to reduceAmount
         // exactly. Example: a reduction of 10 over details of 30, 30 and 40 gives 3.00, 3.00 and
         // 4.00.
         BigDecimal remainReduceAmount = reduceAmount;
         // 分摊 ： 1、要均匀  2、优惠总额不能超额
         for (int i = 0; i <orderDetailActivityList.size() ; i++) {
             OrderDetailActivity orderDetailActivity = orderDetailActivityList.get(i);
             OrderDetail orderDetail = orderDetailActivity.getOrderDetail();
             //如果是明细集合中 最后一个明细 优惠金额就是剩余的优惠金额，不需要再分摊 减轻尾差
             if(i==orderDetailActivityList.size()-1 ){
                 orderDetail.setSplitActivityAmount(remainReduceAmount);
                 orderDetail.calcTotalAmount(); //重新计算总金额
             }else{
                 // 优惠总额 * (订单明细原总额 / 原始总金额)
                 BigDecimal  reduceDetail = reduceAmount.multiply(orderDetail.getSplitTotalAmount()) .divide(orderSumAmount, 2, RoundingMode.HALF_UP);
                 orderDetail.setSplitActivityAmount(reduceDetail);
                 remainReduceAmount = remainReduceAmount.subtract(reduceDetail);    //优惠总额 - 当前分摊的明细优惠额
                 orderDetail.calcTotalAmount(); // 重新计算总金额
             }
         }
    }

    /**
     * Copies each detail's id and orderId onto its link record, so those must be set before the
     * call. It also needs bestActivityRule, meaning checkRequireCondition returned true; otherwise
     * it throws a NullPointerException.
     */
    public void  syncOrderDetail(){
        for (OrderDetailActivity orderDetailActivity : orderDetailActivityList) {
            OrderDetail orderDetail = orderDetailActivity.getOrderDetail();
            orderDetailActivity.setOrderDetailId(orderDetail.getId());
            orderDetailActivity.setOrderId(orderDetail.getOrderId());
            // All link records get the current time taken from UserSession.
            orderDetailActivity.setCreateTime(UserSession.getCurDateTime());
            orderDetailActivity.setActivityRuleId(this.getBestActivityRule().getId());
        }
    }
}
