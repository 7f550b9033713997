/*
 * Gives MyBatis-Plus CRUD access to coupon use rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.CouponUse;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface CouponUseMapper extends BaseMapper<CouponUse> {
}
