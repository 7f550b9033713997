/*
 * Chooses the activity that gives an order the biggest reduction, and saves order-line activity
 * rows in one batch. For each activity with its rules, it builds an ActivityOrder over all of the
 * order's lines. It keeps the one that meets its condition and has the largest reduction.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.ActivityInfo;
import com.atguigu.gmallre.mock.bean.ActivityOrder;
import com.atguigu.gmallre.mock.bean.OrderDetail;
import com.atguigu.gmallre.mock.bean.OrderDetailActivity;
import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.mapper.OrderDetailActivityMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

@Service
public class ActivityOrderService extends ServiceImpl<OrderDetailActivityMapper, OrderDetailActivity> {

    @Autowired
    ActivityInfoService activityInfoService;

    /**
     * Of the activities whose rules the order meets, the one that takes the most off; null if none.
     */
    public ActivityOrder joinActivityForOrder(OrderInfo orderInfo) {
        // Stays null when no activity's condition is met, and that null is what the caller gets
        // back.
        ActivityOrder bestActivityOrder = null;
        for (ActivityInfo activityInfo : activityInfoService.listWithRules()) {
            ActivityOrder activityOrder = new ActivityOrder();
            activityOrder.setActivityInfo(activityInfo);
            activityOrder.setOrderInfo(orderInfo);
            for (OrderDetail orderDetail : orderInfo.getOrderDetailList()) {
                activityOrder.addOrderDetail(orderDetail);
            }
            // Only activities that pass checkRequireCondition compete. With reductions of 10 and
            // 15, the 15 wins. On a tie the earlier activity stays, because only a strictly larger
            // amount replaces it.
            if (activityOrder.checkRequireCondition() && (bestActivityOrder == null
                    || activityOrder.getReduceAmount().compareTo(bestActivityOrder.getReduceAmount()) > 0)) {
                bestActivityOrder = activityOrder;
            }
        }
        return bestActivityOrder;
    }

    /**
     * The batch insert commits or rolls back as one unit when it is called through the Spring
     * proxy.
     */
    @Transactional
    public void saveActivityOrderList(List<OrderDetailActivity> orderDetailActivityList) {
        saveBatch(orderDetailActivityList);
    }
}
