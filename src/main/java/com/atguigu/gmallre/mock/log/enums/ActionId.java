/*
 * Names the kinds of user action an action log can record.
 */
package com.atguigu.gmallre.mock.log.enums;

public enum ActionId {
    cart_add, get_coupon
}
