/*
 * Gives list and batch save access to order-line coupon rows through ServiceImpl, and adds no
 * methods of its own.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.OrderDetailCoupon;
import com.atguigu.gmallre.mock.mapper.OrderDetailCouponMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class OrderDetailCouponService extends ServiceImpl<OrderDetailCouponMapper, OrderDetailCoupon> {
}
