/*
 * Serializable value object for one tracked entity: its name, description, modify and create times
 * as strings, and its latest location.
 */
package com.edu.card.map.model.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class CardMapEntityVo implements Serializable {
    private static final long serialVersionUID = -3101288407127404642L;
    private String entity_name;
    private String entity_desc;
    private String modify_time;
    private String create_time;
    /**
     * Nested location object, set only when the parsed reply carries one.
     */
    private CardMapLocationVo latest_location;
}
