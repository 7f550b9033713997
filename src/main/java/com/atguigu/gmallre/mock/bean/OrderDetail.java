package com.atguigu.gmallre.mock.bean;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One product line of an order (order_detail).
 */
@Data
public class OrderDetail {
    private Long id;
    private Long orderId;
    private Long skuId;
    private String skuName;
    private BigDecimal orderPrice;
    private Long skuNum;
    private Date createTime;
    private BigDecimal splitTotalAmount;
    private BigDecimal splitActivityAmount;
    private BigDecimal splitCouponAmount;
    @TableField(exist = false)
    private SkuInfo skuInfo;

    /**
     * What the line costs after its share of the activity and coupon reductions.
     */
    public void calcTotalAmount() {
        // Needs all four amounts set, with a zero split where none applies, or this throws. E.g.
        // 100.00 × 3 − 20.00 − 10.00 = 270.00.
        splitTotalAmount = orderPrice.multiply(BigDecimal.valueOf(skuNum))
                .subtract(splitActivityAmount).subtract(splitCouponAmount);
    }
}
