/*
 * Gives list and query access to cart rows through ServiceImpl, used by UserStageChain.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.CartInfo;
import com.atguigu.gmallre.mock.mapper.CartInfoMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class CartInfoService extends ServiceImpl<CartInfoMapper, CartInfo> {
}
