/*
 * Response envelope with code, message and payload; BaseController fills it with 200 and success,
 * or with an error's code and message.
 */
package com.edu.common.base.vo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回结果
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ResultVo<T> implements Serializable {

    private Integer code;

    private String msg;

    private T data;
}
