package com.edu.card.controller;

import com.edu.common.core.support.BaseController;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description : 设备信息
 */
@Api(value = "设备信息",tags = "设备信息")
@RequestMapping("/card/device")
@RestController
public class DeviceController extends BaseController {


}
