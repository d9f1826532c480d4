/*
 * Parses an uploaded JSON payload that wraps a device tree and inserts each device in that tree as
 * its own row through the MyBatis-Plus base mapper. save checks and unwraps the payload, then
 * hands the root device to saveDevice. saveDevice copies matching properties onto a new entity,
 * inserts it, and recurses into the children depth-first, so a parent row is always inserted
 * before its descendants.
 */
package com.edu.card.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.edu.card.mapper.DeviceMapper;
import com.edu.card.model.dto.DeviceDto;
import com.edu.card.model.dto.UploadDto;
import com.edu.card.model.entity.DeviceEntity;
import com.edu.card.service.DeviceService;
import com.edu.common.util.json.JsonUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class DeviceServiceImpl extends ServiceImpl<DeviceMapper, DeviceEntity> implements DeviceService {


    @Override
    public void save(String json) {
        // Blank or non-JSON input, or JSON with no data, returns quietly, with no error and no log entry.
        if(!StringUtils.isBlank(json)){//空字符串
            if(JsonUtils.isJson(json)){//格式是否json

                // The anonymous TypeReference keeps the generic type, so data deserializes as
                // DeviceDto rather than as a plain map.
                UploadDto<DeviceDto> uploadDto = JsonUtils.toObject(json,new TypeReference<UploadDto<DeviceDto>>(){});
                DeviceDto deviceDto = uploadDto.getData();
                if (deviceDto == null) {
                    return;
                }
                log.info("---："+deviceDto.toString());
                saveDevice(deviceDto);

            }
        }
    }

    /**
     * 保存设备及其各级子设备
     */
    private void saveDevice(DeviceDto deviceDto) {
        DeviceEntity deviceEntity = new DeviceEntity();
        // Only properties whose names and types match between the two classes are copied.
        BeanUtils.copyProperties(deviceDto, deviceEntity);
        baseMapper.insert(deviceEntity);
        if (deviceDto.getChildren() != null) {
            // A null child list ends the recursion, and an empty list adds no further rows.
            deviceDto.getChildren().forEach(this::saveDevice);
        }
    }
}
