/*
 * Maps a request command code, written as "0x" plus two upper-case hex digits, to the reply
 * CardDecoder sends back. Most codes are answered with the code plus one and a ServerResultDto
 * built from "success" and the lower-cased InstructionCodeEnum entry for the reply code. A few
 * codes get a reply with no result, and unknown codes get an empty response.
 */
package com.edu.card.netty.utils;

import com.edu.card.enums.InstructionCodeEnum;
import com.edu.card.netty.model.ServerResponseDto;
import com.edu.card.netty.model.ServerResultDto;

/**
 * 校园卡通信指令解析工具
 */
public class CardResponseUtils {

    // 返回结果
    private static final String SUCCESS = "success";

    // 十六进制头
    public static final String HEX_HEAD = "0x";

    /**
     * 转换指令信息
     *
     * @param cmdCode 带0x前缀的指令码
     * @return 对应的响应信息
     */
    public static ServerResponseDto convertResponse(String cmdCode){
        // Matching is on the exact string, so a lower-case form such as "0x1c" falls through to
        // the default.
        switch (cmdCode) {
            //关闭连接的状态
            case "0x00":
                // 0x00 is answered with the same code and no result, so the reply is a head with a
                // zero-length body.
                int cmdResultCode = 0x00;
                return new ServerResponseDto(null, cmdResultCode);
            //绑卡成功返回
            case "0x10":
                cmdResultCode = 0x11;
                // Example: request 0x10 gives reply cmd 0x11, and the result's second constructor
                // argument is the InstructionCodeEnum text for 0x11 in lower case.
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑校验心跳包成功响应
            case "0x1C":
                cmdResultCode = 0x1D;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑校验设备状态成功响应
            case "0x1E":
                cmdResultCode = 0x1F;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑消费成功响应
            case "0x20":
                cmdResultCode = 0x21;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑消费错误响应
            case "0x22":
                cmdResultCode = 0x23;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑定返回
            case "0x24":
                cmdResultCode = 0x25;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑定错误信息
            case "0x26":
                cmdResultCode = 0x27;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //过户成功返回
            case "0x28":
                cmdResultCode = 0x29;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //过户错误返回
            case "0x2A":
                cmdResultCode = 0x2B;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //绑校验卡
            case "0x30":
                // 0x30 and 0x32 are answered with the next code and no result, like 0x00.
                cmdResultCode = 0x31;
                return new ServerResponseDto(null, cmdResultCode);
            //服务器通知客户端心跳包
            case "0x32":
                cmdResultCode = 0x33;
                return new ServerResponseDto(null, cmdResultCode);
            //0x80绑连接返回
            case "0x80":
                cmdResultCode = 0x81;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            //0x90绑定服务调用
            case "0x90":
                cmdResultCode = 0x91;
                return new ServerResponseDto(new ServerResultDto(SUCCESS, InstructionCodeEnum.map.get(cmdResultCode).toLowerCase()), cmdResultCode);
            default:
                // Unknown codes yield cmd 0 and a null result, so CardDecoder replies with command
                // byte 0 and no body.
                return new ServerResponseDto();
        }
    }
}
