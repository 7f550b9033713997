/*
 * Gives list and save access to province rows through ServiceImpl, and adds no methods of its own.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.BaseProvince;
import com.atguigu.gmallre.mock.mapper.BaseProvinceMapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class BaseProvinceService extends ServiceImpl<BaseProvinceMapper, BaseProvince> {
}
