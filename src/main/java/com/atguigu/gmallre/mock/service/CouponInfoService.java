/*
 * Picks the best coupon for an order. Each coupon gets a CouponUse built over all the order's
 * lines. Among those whose condition holds, the one with the largest reduction wins.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.CouponInfo;
import com.atguigu.gmallre.mock.bean.CouponUse;
import com.atguigu.gmallre.mock.bean.OrderDetail;
import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.mapper.CouponInfoMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class CouponInfoService extends ServiceImpl<CouponInfoMapper, CouponInfo> {

    /**
     * Of the coupons whose condition the order meets, the one that takes the most off; null if none.
     */
    public CouponUse takeBestCouponForOrder(OrderInfo orderInfo) {
        CouponUse bestCouponUse = null;
        for (CouponInfo couponInfo : list()) {
            CouponUse couponUse = new CouponUse();
            couponUse.setCouponInfo(couponInfo);
            for (OrderDetail orderDetail : orderInfo.getOrderDetailList()) {
                couponUse.addOrderDetail(orderDetail);
            }
            if (couponUse.checkRequireCondition()) {
                // The reduction is computed only once the condition holds, and before it is
                // compared.
                couponUse.calcReduceAmount();
                // Only a strictly larger amount replaces the best, so of two coupons that each
                // take 20 off, the one listed first is kept. Null comes back if no coupon
                // qualifies.
                if (bestCouponUse == null || couponUse.getReduceAmount().compareTo(bestCouponUse.getReduceAmount()) > 0) {
                    bestCouponUse = couponUse;
                }
            }
        }
        return bestCouponUse;
    }
}
