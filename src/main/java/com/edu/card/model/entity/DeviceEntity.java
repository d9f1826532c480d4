/*
 * A row of the card_device table with DeviceDto's three fields but no children; equality ignores
 * BaseEntity fields.
 */
package com.edu.card.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName("card_device")
public class DeviceEntity extends BaseEntity {

    private String device_id;

    private String version;

    private String can;

}
