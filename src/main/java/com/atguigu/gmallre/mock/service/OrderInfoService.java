/*
 * Spring-managed MyBatis-Plus service for OrderInfo records; every operation is inherited from
 * ServiceImpl over OrderInfoMapper.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.OrderInfo;
import com.atguigu.gmallre.mock.mapper.OrderInfoMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class OrderInfoService extends ServiceImpl<OrderInfoMapper, OrderInfo> {
}
