/*
 * handleResult wraps data in a code 200 result, and the handler turns a BusinessException thrown
 * by a subclass's handlers into a result with its code and message.
 */
package com.edu.common.core.support;

import com.edu.common.base.exception.BusinessException;
import com.edu.common.base.vo.ResultVo;

import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * 控制器基类
 */
public class BaseController {

    /**
     * 成功返回
     */
    protected <T> ResultVo<T> handleResult(T data) {
        return new ResultVo<>(200, "success", data);
    }

    /**
     * 业务异常, 返回其错误码和信息
     */
    @ExceptionHandler(BusinessException.class)
    public ResultVo<Void> handleBusinessException(BusinessException e) {
        // The payload is null, so an error result carries only the code and message.
        return new ResultVo<>(e.getCode(), e.getMsg(), null);
    }
}
