/*
 * Defines the error codes 500001 to 500003 for failed entity add, update and delete, exposed
 * through the CommonError interface.
 */
package com.edu.card.map.exception;

import com.edu.common.base.exception.CommonError;

/**
 * 地图异常定义
 */
public enum  CardMapErrorCodeEnum implements CommonError {

    SAVE_ENTITY_FAILED(500001,"添加终端失败"),
    UPDATE_ENTITY_FAILED(500002,"更新终端失败"),
    DELETE_ENTITY_FAILED(500003,"删除终端失败")
    ;

    private Integer code;

    private String msg;

    CardMapErrorCodeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public Integer getCode() {
        return code;
    }

   /**
    * Overwrites the message on the single shared enum constant, so every later use anywhere in the
    * JVM sees the new text; returns this for chaining.
    */
   @Override
    public CommonError setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
