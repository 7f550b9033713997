/*
 * Gives MyBatis-Plus CRUD access to coupon rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.CouponInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface CouponInfoMapper extends BaseMapper<CouponInfo> {
}
