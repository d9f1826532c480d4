/*
 * Holds a latest position: longitude and latitude, with loc_time kept under its JSON field name.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 最新位置
 */
@Data
public class CardMapLocationVo implements Serializable {
    private Double longitude;
    private Double latitude;
    private Long loc_time;
}
