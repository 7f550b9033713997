/*
 * Reads the coupon use rows of one user, filtered on the user_id column. A user with no rows gets
 * an empty list.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.CouponUse;
import com.atguigu.gmallre.mock.mapper.CouponUseMapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class CouponUseService extends ServiceImpl<CouponUseMapper, CouponUse> {

    /**
     * The coupons the user has taken.
     */
    public List<CouponUse> getCouponUseByUser(Long userId) {
        return list(new QueryWrapper<CouponUse>().eq("user_id", userId));
    }
}
