/*
 * Gives MyBatis-Plus CRUD access to order-line activity rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.OrderDetailActivity;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OrderDetailActivityMapper extends BaseMapper<OrderDetailActivity> {
}
