/*
 * Carries a result and a command name; with only the two-argument constructor, both values are set
 * at creation, and Lombok adds getters and setters.
 */
package com.edu.card.netty.model;

import java.io.Serializable;

import lombok.Data;

/**
 * 返回给设备的消息体
 */
@Data
public class ServerResultDto implements Serializable {
    private String result;
    private String cmd;

    public ServerResultDto(String result, String cmd) {
        this.result = result;
        this.cmd = cmd;
    }

}
