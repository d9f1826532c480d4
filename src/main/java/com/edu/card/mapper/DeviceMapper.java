package com.edu.card.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.edu.card.model.entity.DeviceEntity;

/**
 * <p>
 * 设备信息表 Mapper 接口
 * </p>
 *
 */
public interface DeviceMapper extends BaseMapper<DeviceEntity> {

}
