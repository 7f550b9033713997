package com.atguigu.gmallre.mock.bean;

import com.baomidou.mybatisplus.annotation.TableField;

import java.util.List;

import lombok.Data;

/**
 * An activity (activity_info): 3101 amount off over an amount, 3102 discount over a count, 3103 discount.
 */
@Data
public class ActivityInfo {
    private Long id;
    private String activityType;
    /**
     * Not a column; listWithRules fills it, while a plain list() leaves it null.
     */
    @TableField(exist = false)
    private List<ActivityRule> activityRuleList;
}
