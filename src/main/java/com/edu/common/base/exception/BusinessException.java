/*
 * Unchecked exception built from a CommonError; it copies the code and message at construction, so
 * later setMsg calls on that error do not change it.
 */
package com.edu.common.base.exception;

import lombok.Getter;

/**
 * 业务异常
 */
@Getter
public class BusinessException extends RuntimeException {

    private final Integer code;

    private final String msg;

    public BusinessException(CommonError commonError) {
        super(commonError.getMsg());
        this.code = commonError.getCode();
        this.msg = commonError.getMsg();
    }
}
