/*
 * Device upload payload with Lombok accessors; children holds the same shape, so a device and its
 * sub-devices form a tree.
 */
package com.edu.card.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@ApiModel("设备编号上报")
public class DeviceDto implements Serializable {

    @ApiModelProperty("设备id")
    private String device_id;

    @ApiModelProperty("版本号")
    private String version;

    @ApiModelProperty("方向")
    private String can;

    @ApiModelProperty("子设备")
    private List<DeviceDto> children;
}
