/*
 * Holds one cart row. UserStageChain adds new ones in memory with isOrdered 0, the sku's current
 * price and a count.
 */
package com.atguigu.gmallre.mock.bean;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * A product in a user's cart (cart_info).
 */
@Data
public class CartInfo {
    private Long id;
    private Long userId;
    private Long skuId;
    private String skuName;
    private BigDecimal cartPrice;
    private Long skuNum;
    /**
     * UserStageChain sets new items to 0, meaning not yet ordered.
     */
    private Integer isOrdered;
    private Date orderTime;
}
