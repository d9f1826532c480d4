/*
 * Contract for error codes: a numeric code, a message, and a setMsg that returns a CommonError so
 * calls can be chained.
 */
package com.edu.common.base.exception;

/**
 * 错误码定义
 */
public interface CommonError {

    Integer getCode();

    String getMsg();

    CommonError setMsg(String msg);
}
