/*
 * Generic wrapper whose payload type T is chosen by the caller, for example through a
 * TypeReference when parsing JSON.
 */
package com.edu.card.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 上报消息, 内容在data中
 */
@Data
public class UploadDto<T> implements Serializable {

    private T data;
}
