/*
 * Gives MyBatis-Plus CRUD access to activity rule rows through BaseMapper.
 */
package com.atguigu.gmallre.mock.mapper;

import com.atguigu.gmallre.mock.bean.ActivityRule;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface ActivityRuleMapper extends BaseMapper<ActivityRule> {
}
