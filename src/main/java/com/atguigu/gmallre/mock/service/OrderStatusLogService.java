/*
 * Writes one status-log row for an order by copying its id, status and creation time into a new
 * OrderStatusLog and storing it with the save inherited from ServiceImpl.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.bean.OrderStatusLog;
import com.atguigu.gmallre.mock.mapper.OrderStatusLogMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class OrderStatusLogService extends ServiceImpl<OrderStatusLogMapper, OrderStatusLog> {

    /**
     * Saves the order's current status, at the time the order was made.
     */
    public void genOrderStatusLog(OrderInfo orderInfo) {
        OrderStatusLog orderStatusLog = new OrderStatusLog();
        // The order must already be saved so its id is set; otherwise the log row carries a null
        // order id.
        orderStatusLog.setOrderId(orderInfo.getId());
        orderStatusLog.setOrderStatus(orderInfo.getOrderStatus());
        // The operate time is the order's own create time, not the wall clock, so the log row
        // shares the order's timestamp.
        orderStatusLog.setOperateTime(orderInfo.getCreateTime());
        save(orderStatusLog);
    }
}
