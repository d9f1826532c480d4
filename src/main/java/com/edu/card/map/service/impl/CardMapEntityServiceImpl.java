/*
 * Manages tracked entities on a remote track service over HTTP, sending the access key and service
 * id from BaseCoreProperties with each request. Save, update and delete share initCardMapParams
 * and a POST, then parse the JSON reply into CardMapBaseVo; any status other than the success code
 * is logged and thrown as a BusinessException. editMapEntity acts as an upsert: it lists entities
 * filtered by name, then picks update or save. Listing is a GET whose parsed reply is returned
 * directly.
 */
package com.edu.card.map.service.impl;

import cn.hutool.json.JSONUtil;

import com.edu.card.map.config.CardConstant;
import com.edu.card.map.config.CardMapDefaultSource;
import com.edu.card.map.exception.CardMapErrorCodeEnum;
import com.edu.card.map.model.dto.CardMapEntityDto;
import com.edu.card.map.model.dto.CardMapEntityQueryDto;
import com.edu.card.map.model.vo.CardMapBaseVo;
import com.edu.card.map.model.vo.CardMapEntityQueryVo;
import com.edu.card.map.model.vo.CardMapEntityVo;
import com.edu.card.map.service.CardMapEntityService;
import com.edu.common.base.exception.BusinessException;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.okhttp.OkHttpUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class CardMapEntityServiceImpl implements CardMapEntityService {
    private static final Logger log = LoggerFactory.getLogger(CardMapEntityServiceImpl.class);
    /**
     * okHttpUtil sends every request; baseCoreProperties supplies the ak and service id put into
     * each parameter map.
     */
    @Resource
    private OkHttpUtil okHttpUtil;
    @Resource
    private BaseCoreProperties baseCoreProperties;

    /**
     * One GET decides the path, then one POST follows, so a failed save or update reaches the
     * caller as that method's BusinessException.
     */
    @Override
    public Boolean editMapEntity(CardMapEntityDto cardMapEntityDto) {
        CardMapEntityQueryDto cardMapEntityQueryDto = new CardMapEntityQueryDto();
        // Only the filter is set; the paging fields keep whatever the new DTO holds, and
        // listMapEntity passes them on unchanged.
        String filter = "entity_names:" + cardMapEntityDto.getEntity_name();
        cardMapEntityQueryDto.setFilter(filter);
        List<CardMapEntityVo> entities = this.listMapEntity(cardMapEntityQueryDto).getEntities();
        // Returned names are compared again for exact equality, and a null list counts as no match
        // and falls through to save; for name bus1, a list of [bus10] saves while [bus1] updates.
        if (entities != null && entities.stream()
                .anyMatch(entity -> cardMapEntityDto.getEntity_name().equals(entity.getEntity_name()))) {
            return this.updateMapEntity(cardMapEntityDto);
        }
        return this.saveMapEntity(cardMapEntityDto);
    }

    /**
     * Returns true only on the success status and never returns false, since every other status
     * throws.
     */
    @Override
    public Boolean saveMapEntity(CardMapEntityDto cardMapEntityDto) {
        Map<String, String> paramsMap = this.initCardMapParams(cardMapEntityDto);
        String postResult = okHttpUtil.post(CardMapDefaultSource.百度鹰眼轨迹V3.addEntityUrl(), paramsMap);
        CardMapBaseVo cardMapBaseVo = JSONUtil.toBean(postResult, CardMapBaseVo.class);
        // The whole parsed reply is logged before throwing, so the rejected status appears in the
        // log.
        if(CardConstant.SUCCESS_CODE == cardMapBaseVo.getStatus()){
            return true;
        }
        log.error("saveMapEntity post error >> ex = {}", JSONUtil.toJsonStr(cardMapBaseVo));
        throw new BusinessException(CardMapErrorCodeEnum.SAVE_ENTITY_FAILED);
    }

    /**
     * Same parameters as save, sent to the update URL, with the same status check and error code.
     */
    @Override
    public Boolean updateMapEntity(CardMapEntityDto cardMapEntityDto) {
        Map<String, String> paramsMap = this.initCardMapParams(cardMapEntityDto);
        String postResult = okHttpUtil.post(CardMapDefaultSource.百度鹰眼轨迹V3.updateEntityUrl(), paramsMap);
        CardMapBaseVo cardMapBaseVo = JSONUtil.toBean(postResult, CardMapBaseVo.class);
        if (CardConstant.SUCCESS_CODE == cardMapBaseVo.getStatus()) {
            return true;
        }
        log.error("updateMapEntity post error >> ex = {}", JSONUtil.toJsonStr(cardMapBaseVo));
        throw new BusinessException(CardMapErrorCodeEnum.SAVE_ENTITY_FAILED);
    }

    /**
     * Sends the same four parameters as save, entity_desc included, to the delete URL; a failure
     * raises the same SAVE_ENTITY_FAILED code.
     */
    @Override
    public Boolean deleteMapEntity(CardMapEntityDto cardMapEntityDto) {
        Map<String, String> paramsMap = this.initCardMapParams(cardMapEntityDto);
        String postResult = okHttpUtil.post(CardMapDefaultSource.百度鹰眼轨迹V3.deleteEntityUrl(), paramsMap);
        CardMapBaseVo cardMapBaseVo = JSONUtil.toBean(postResult, CardMapBaseVo.class);
        if (CardConstant.SUCCESS_CODE == cardMapBaseVo.getStatus()) {
            return true;
        }
        log.error("deleteMapEntity post error >> ex = {}", JSONUtil.toJsonStr(cardMapBaseVo));
        throw new BusinessException(CardMapErrorCodeEnum.SAVE_ENTITY_FAILED);
    }

    /**
     * TreeMap sorts its keys, so the map iterates as ak, entity_desc, entity_name, service_id
     * whatever the put order.
     */
    private Map<String, String> initCardMapParams(CardMapEntityDto cardMapEntityDto){
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("ak", baseCoreProperties.getBaiDu().getAk());
        paramsMap.put("service_id", baseCoreProperties.getBaiDu().getYingyan_service_id());
        // Both entity values are stored as given, so a null description is kept in the map as a
        // null value.
        paramsMap.put("entity_name", cardMapEntityDto.getEntity_name());
        paramsMap.put("entity_desc", cardMapEntityDto.getEntity_desc());
        return paramsMap;
    }

    /**
     * Lists entities by GET, using the filter and paging taken from the DTO.
     */
    @Override
    public CardMapEntityQueryVo listMapEntity(CardMapEntityQueryDto cardMapEntityQueryDto) {
        // LinkedHashMap keeps the query order ak, service_id, page_index, page_size, filter. The
        // paging values are passed through exactly as given.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("ak", baseCoreProperties.getBaiDu().getAk());
        paramsMap.put("service_id", baseCoreProperties.getBaiDu().getYingyan_service_id());
        paramsMap.put("page_index", cardMapEntityQueryDto.getPage_index());
        paramsMap.put("page_size", cardMapEntityQueryDto.getPage_size());
        paramsMap.put("filter", cardMapEntityQueryDto.getFilter());
        String getResult = okHttpUtil.get(CardMapDefaultSource.百度鹰眼轨迹V3.listEntityUrl(), paramsMap);
        // Unlike the write methods, the reply is not checked for a status, so an error reply still
        // comes back as a parsed object; editMapEntity saves whenever its entity list is null.
        return JSONUtil.toBean(getResult, CardMapEntityQueryVo.class);
    }


}
