/*
 * Gives MyBatis-Plus CRUD access to province rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.BaseProvince;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface BaseProvinceMapper extends BaseMapper<BaseProvince> {
}
