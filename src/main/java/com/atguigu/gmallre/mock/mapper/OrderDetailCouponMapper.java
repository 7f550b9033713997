/*
 * Gives MyBatis-Plus CRUD access to order-line coupon rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.OrderDetailCoupon;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OrderDetailCouponMapper extends BaseMapper<OrderDetailCoupon> {
}
