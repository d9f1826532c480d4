/*
 * Collects the stay-point analysis parameters: time range, stay threshold, radius, processing
 * option and output coordinate type. Every field is a string.
 */
package com.edu.card.map.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 停留点分析查询参数
 */
@Data
public class CardMapPointAnalyseQueryDto extends CardMapBaseDto implements Serializable {

    /**
     * Keep this value fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -8727996038924582572L;


    /**
     * 分析区间开始时间
     */
    private String start_time;

    /**
     * 分析区间结束时间
     */
    private String end_time;

    /**
     * 停留时间阈值
     */
    private String stay_time;

    /**
     * 停留点分析半径
     */
    private String stay_radius;


    /**
     * 轨迹处理选项
     */
    private String process_option;

    /**
     * 输出坐标系类型
     */
    private String coord_type_output;
}
