/*
 * Exposes four POST endpoints under cardEntity for adding, updating, deleting and listing tracking
 * entities. Each endpoint binds request parameters into a DTO, hands it to CardMapEntityService
 * and passes the service result through the inherited handleResult to build the ResultVo response.
 */
package com.edu.card.map.controller;

import com.edu.card.map.model.dto.CardMapEntityDto;
import com.edu.card.map.model.dto.CardMapEntityQueryDto;
import com.edu.card.map.model.vo.CardMapEntityQueryVo;
import com.edu.card.map.service.CardMapEntityService;
import com.edu.common.base.vo.ResultVo;
import com.edu.common.core.support.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 终端管理
 */
@RestController
@Api(value="轨迹对象",tags = "轨迹管理")
@RequestMapping(value = "cardEntity",produces = "application/json")
public class CardMapEntityController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(CardMapEntityController.class);

    /**
     * Injected by the container by name, falling back to type; every endpoint below relies on it
     * being present.
     */
    @Resource
    private CardMapEntityService cardMapEntityService;

    @ApiOperation("保存终端")
    @PostMapping(value = "/saveMapEntity")
    public ResultVo<Boolean> saveMapEntity(CardMapEntityDto cardMapEntityDto){
        return handleResult(cardMapEntityService.saveMapEntity(cardMapEntityDto));
    }

    @ApiOperation("更新终端")
    @PostMapping(value = "/updateMapEntity")
    public ResultVo<Boolean> updateMapEntity(CardMapEntityDto cardMapEntityDto){
        return handleResult(cardMapEntityService.updateMapEntity(cardMapEntityDto));
    }

    @ApiOperation("删除终端")
    @PostMapping(value = "/deleteMapEntity")
    public ResultVo<Boolean> deleteMapEntity(CardMapEntityDto cardMapEntityDto){
        return handleResult(cardMapEntityService.deleteMapEntity(cardMapEntityDto));
    }

    /**
     * Paging and filtering arrive as plain strings in page_index, page_size and filter, and they
     * are forwarded unparsed to the service.
     */
    @ApiOperation("查询终端")
    @PostMapping(value = "/listMapEntity")
    public ResultVo<CardMapEntityQueryVo> listMapEntity(CardMapEntityQueryDto cardMapEntityQueryDto){
        return handleResult(cardMapEntityService.listMapEntity(cardMapEntityQueryDto));
    }
}
