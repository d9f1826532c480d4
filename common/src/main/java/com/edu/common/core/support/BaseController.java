package com.edu.common.core.support;

import com.edu.common.base.vo.ResultVo;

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
}
