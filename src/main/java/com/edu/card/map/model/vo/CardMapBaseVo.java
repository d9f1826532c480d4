/*
 * Holds the status code and message shared by map service replies, so more specific reply types
 * extend it.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 地图返回基类: status 0 为成功
 */
@Data
public class CardMapBaseVo implements Serializable {
    private Integer status;
    private String message;
}
