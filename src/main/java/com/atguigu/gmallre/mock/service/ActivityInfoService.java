/*
 * Reads activities through MyBatis-Plus and fills each one's rule list with a second query per
 * activity, because activityRuleList is not a column.
 */
package com.atguigu.gmallre.mock.service;

import com.atguigu.gmallre.mock.bean.ActivityInfo;
import com.atguigu.gmallre.mock.bean.ActivityRule;
import com.atguigu.gmallre.mock.mapper.ActivityInfoMapper;
import com.atguigu.gmallre.mock.mapper.ActivityRuleMapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.spring.service.impl.ServiceImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.List;

@Service
public class ActivityInfoService extends ServiceImpl<ActivityInfoMapper, ActivityInfo> {

    @Autowired
    ActivityRuleMapper activityRuleMapper;

    /**
     * Every activity, each with its rules.
     */
    public List<ActivityInfo> listWithRules() {
        // Makes one rule query per activity, so n activities cost n + 1 queries. An activity with
        // no rules gets an empty list.
        List<ActivityInfo> activityInfoList = list();
        for (ActivityInfo activityInfo : activityInfoList) {
            activityInfo.setActivityRuleList(activityRuleMapper.selectList(
                    new QueryWrapper<ActivityRule>().eq("activity_id", activityInfo.getId())));
        }
        return activityInfoList;
    }
}
