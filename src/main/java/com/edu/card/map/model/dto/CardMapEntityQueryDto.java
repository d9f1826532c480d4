/*
 * Adds string paging and a free-form filter to the base fields for entity list queries.
 */
package com.edu.card.map.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 终端查询参数
 */
@Data
public class CardMapEntityQueryDto extends CardMapBaseDto implements Serializable {

    private static final long serialVersionUID = -7741820066406294785L;

    /**
     * 起始页
     */
    private String page_index;

    /**
     * 每页大小
     */
    private String page_size;

    /**
     * 过滤条件
     */
    private String filter;
}
