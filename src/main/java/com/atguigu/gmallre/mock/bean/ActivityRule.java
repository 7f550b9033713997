package com.atguigu.gmallre.mock.bean;

import java.math.BigDecimal;

import lombok.Data;

/**
 * One rule of an activity (activity_rule): a threshold and the benefit it gives.
 */
@Data
public class ActivityRule {
    private Long id;
    /**
     * Links to ActivityInfo.id; listWithRules gathers rules by this activity_id column.
     */
    private Long activityId;
    private BigDecimal conditionAmount;
    private Long conditionNum;
    private BigDecimal benefitAmount;
    // a discount out of 10, e.g. 8.5
    private BigDecimal benefitDiscount;
}
