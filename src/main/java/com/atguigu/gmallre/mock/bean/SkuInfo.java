package com.atguigu.gmallre.mock.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * A product on sale (sku_info).
 */
@Data
public class SkuInfo {
    private Long id;
    private String skuName;
    /**
     * Copied into a new cart line's cartPrice when a session adds it.
     */
    private BigDecimal price;
}
