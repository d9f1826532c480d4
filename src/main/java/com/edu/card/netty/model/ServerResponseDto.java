/*
 * Reply chosen for one request: the command code to send and an optional result, where a null
 * result means a head-only reply.
 */
package com.edu.card.netty.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ServerResponseDto implements Serializable {
    private ServerResultDto serverResultDto;
    private int cmd;

    public ServerResponseDto() {
    }

    public ServerResponseDto(ServerResultDto serverResultDto, int cmd) {
        this.serverResultDto = serverResultDto;
        this.cmd = cmd;
    }

}
