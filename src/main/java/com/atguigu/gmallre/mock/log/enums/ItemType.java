/*
 * Names what kind of value a log's item field holds.
 */
package com.atguigu.gmallre.mock.log.enums;

public enum ItemType {
    sku_id, sku_ids, coupon_id, user_id
}
