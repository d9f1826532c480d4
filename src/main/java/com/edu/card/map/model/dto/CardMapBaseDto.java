/*
 * Carries the request fields shared by every tracking call. The ak, service_id and sn credentials
 * are left out of JSON and out of the Swagger docs, while school_id stays visible to clients.
 */
package com.edu.card.map.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * @description 地图入参基类
 */
@Data
public class CardMapBaseDto  implements Serializable {

    /**
     * Keep this value fixed so that serialized instances stay readable after the class changes.
     */
    private static final long serialVersionUID = -7584705200010789712L;

    /**
     * 用户的access key
     */
    @JsonIgnore
    @ApiModelProperty(hidden = true)
    private String ak;

    /**
     * 轨迹服务ID
     */
    @JsonIgnore
    @ApiModelProperty(hidden = true)
    private String service_id;

    /**
     * 用户的权限签名
     */
    @JsonIgnore
    @ApiModelProperty(hidden = true)
    private String sn;


    /**
     * 学校id
     */
    private String school_id;
}
