/*
 * Holds the entity name, description and a hidden custom column used by the add, update and delete
 * entity requests.
 */
package com.edu.card.map.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 终端入参
 */
@Data
public class CardMapEntityDto extends CardMapBaseDto implements Serializable {

    private static final long serialVersionUID = -3948077948045721163L;

    /**
     * These key strings equal the field names, so they can serve as request parameter keys that
     * line up with the bound values.
     */
    public static final String ENTITY_NAME = "entity_name";

    public static final String ENTITY_DESC = "entity_desc";

    /**
     * 终端名称
     */
    private String entity_name;

    /**
     * 终端备注说明
     */
    private String entity_desc;

    /**
     * 终端设备的自定义字段
     */
    @JsonIgnore
    @ApiModelProperty(hidden = true)
    private String column_key;
}
