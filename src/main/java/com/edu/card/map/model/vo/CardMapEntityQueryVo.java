/*
 * Binds a terminal list reply: the inherited status and message plus total, size and the terminal
 * entries, with equality also comparing the inherited fields.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 终端查询结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CardMapEntityQueryVo extends CardMapBaseVo implements Serializable {
    private Integer total;
    private Integer size;
    private List<CardMapEntityVo> entities;
}
