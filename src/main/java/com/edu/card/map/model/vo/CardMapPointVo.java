/*
 * A single coordinate point given by longitude and latitude, both nullable Double values.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 坐标点
 */
@Data
public class CardMapPointVo implements Serializable {
    private Double longitude;
    private Double latitude;
}
