package com.edu.card.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.edu.card.model.entity.DeviceEntity;

/**
 * <p>
 * 设备 服务类
 * </p>
 *
 */
public interface DeviceService extends IService<DeviceEntity> {

    /**
     * 保存设备
     */
    void save(String source);
}
