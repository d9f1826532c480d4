package com.edu.card.map.service;

import com.edu.card.map.model.dto.CardMapEntityDto;
import com.edu.card.map.model.dto.CardMapEntityQueryDto;
import com.edu.card.map.model.vo.CardMapEntityQueryVo;

/**
 * Terminal operations against the tracking service. In the shown implementation, save, update and
 * delete return true only for response status 0. They throw BusinessException for any other
 * status, so they never return false.
 */
public interface CardMapEntityService {
    /**
     * @Description 编辑终端
     * @param cardMapEntityDto
     * @Return java.lang.Boolean
     */
    Boolean editMapEntity(CardMapEntityDto cardMapEntityDto);

    /**
     * @Description 创建一个终端
     * @param cardMapEntityDto
     * @Return java.lang.Boolean
     */
    Boolean saveMapEntity(CardMapEntityDto cardMapEntityDto);

    /**
     * @Description 更新终端
     * @param cardMapEntityDto
     * @Return java.lang.Boolean
     */
    Boolean updateMapEntity(CardMapEntityDto cardMapEntityDto);

    /**
     * @Description 删除一个终端
     * @param cardMapEntityDto
     * @Return java.lang.Boolean
     */
    Boolean deleteMapEntity(CardMapEntityDto cardMapEntityDto);

    /**
     * @Description 查询终端列表
     * @param cardMapEntityQueryDto
     * @Return com.edu.card.map.model.vo.CardMapEntityQueryVo
     */
    CardMapEntityQueryVo listMapEntity(CardMapEntityQueryDto cardMapEntityQueryDto);
}
