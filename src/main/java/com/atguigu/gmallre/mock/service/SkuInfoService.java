package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.SkuInfo;
import com.atguigu.gmallre.mock.mapper.SkuInfoMapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class SkuInfoService extends ServiceImpl<SkuInfoMapper, SkuInfo> {

    /**
     * The sku, or null when there is none; throwEx as in getOne(wrapper, throwEx).
     */
    public SkuInfo getById(Long skuId, boolean throwEx) {
        // Queries by id through getOne. With throwEx false, MyBatis-Plus returns the first of
        // several matches instead of throwing.
        return getOne(new QueryWrapper<SkuInfo>().eq("id", skuId), throwEx);
    }
}
