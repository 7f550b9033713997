/*
 * Links one order line to the activity and rule it joined by their ids, and carries the order line
 * and the ActivityOrder as in-memory links that exist = false keeps out of the table.
 */
package com.atguigu.gmallre.mock.bean;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Date;

/**
 * The activity an order line joined (order_detail_activity).
 */
@Data
public class OrderDetailActivity {
    private Long id;
    private Long orderId;
    private Long orderDetailId;
    private Long activityId;
    private Long activityRuleId;
    private Long skuId;
    private Date createTime;
    /**
     * Left out of toString, equals and hashCode, so printing or comparing a row does not walk into
     * the linked objects.
     */
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private OrderDetail orderDetail;
    @TableField(exist = false)
    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private ActivityOrder activityOrder;
}
