/*
 * Gives MyBatis-Plus CRUD access to sku rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.SkuInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface SkuInfoMapper extends BaseMapper<SkuInfo> {
}
