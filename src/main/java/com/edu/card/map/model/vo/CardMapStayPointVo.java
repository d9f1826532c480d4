/*
 * One stay, with Long start and end times, an Integer duration and its place.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class CardMapStayPointVo implements Serializable {
    private Long start_time; /*开始时间*/
    private Long end_time; /*结束时间*/
    private Integer duration; /*停留时长*/
    private CardMapPointVo stay_point; /*停留地点*/

}
