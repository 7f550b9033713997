/*
 * Names the pages that page logs and UserSession refer to.
 */
package com.atguigu.gmallre.mock.log.enums;

public enum PageId {
    good_detail, cart, trade, register, login
}
