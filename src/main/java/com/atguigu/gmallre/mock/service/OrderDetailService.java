/*
 * Gives list and batch save access to order line rows through ServiceImpl, with no extra methods.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.OrderDetail;
import com.atguigu.gmallre.mock.mapper.OrderDetailMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class OrderDetailService extends ServiceImpl<OrderDetailMapper, OrderDetail> {
}
