/*
 * Gives MyBatis-Plus CRUD access to activity rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.ActivityInfo;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface ActivityInfoMapper extends BaseMapper<ActivityInfo> {
}
