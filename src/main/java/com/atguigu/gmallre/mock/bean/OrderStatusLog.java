package com.atguigu.gmallre.mock.bean;

import java.util.Date;

import lombok.Data;

/**
 * A status an order went through (order_status_log).
 */
@Data
public class OrderStatusLog {
    private Long id;
    /**
     * Emptied by clearBusi along with the order tables.
     */
    private Long orderId;
    private String orderStatus;
    private Date operateTime;
}
