/*
 * Device protocol instruction codes. Every response code is its request code plus one, for example
 * 0x10 and 0x11, and ACTIVE at 0 has no pair.
 */
package com.edu.card.enums;

import java.util.HashMap;
import java.util.Map;

public enum InstructionCodeEnum {

    ACTIVE(0),
    DEVICE_ID_UPLOAD_REQUEST(0x10),
    DEVICE_ID_UPLOAD_RESPONSE(0x11),
    ATTENDANCE_RECORD_REQUEST(0x80),
    ATTENDANCE_RECORD_RESPONSE(0x81),
    ATTENDANCE_ORIGINAL_REQUEST(0x90),
    ATTENDANCE_ORIGINAL_RESPONSE(0x91),
    ORIGINAL_DATA_FLAG_REQUEST(0x1C),
    ORIGINAL_DATA_FLAG_RESPONSE(0x1D),
    ORIGINAL_DATA_FLAG_SET_REQUEST(0x1E),
    ORIGINAL_DATA_FLAG_SET_RESPONSE(0x1F),
    BALANCE_QUERY_REQUEST(0x20),
    BALANCE_QUERY_RESPONSE(0x21),
    BALANCE_UPLOAD_REQUEST(0x22),
    BALANCE_UPLOAD_RESPONSE(0x23),
    BALANCE_CYCLE_REQUEST(0x24),
    BALANCE_CYCLE_RESPONSE(0x25),
    BALANCE_CYCLE_QUERY_REQUEST(0x26),
    BALANCE_CYCLE_QUERY_RESPONSE(0x27),
    DEVICE_VERSION_UPLOAD_REQUEST(0x28),
    DEVICE_VERSION_UPLOAD_RESPONSE(0x29),
    DEVICE_UPGRADE_UPLOAD_REQUEST(0x2A),
    DEVICE_UPGRADE_UPLOAD_RESPONSE(0x2B),
    RESTART_REQUEST(0x30),
    RESTART_RESPONSE(0x31),
    SHUTDOWN_REQUEST(0x32),
    SHUTDOWN_RESPONSE(0x33);


    private Integer code;

    /**
     * Maps each numeric code to its constant's name and is filled once when the class loads; an
     * unknown code returns null.
     */
    public static Map<Integer,String> map = new HashMap<>();

    static {
        // All codes are distinct, so no entry overwrites another; for example 0x80 maps to
        // "ATTENDANCE_RECORD_REQUEST".
        for (InstructionCodeEnum instruction : InstructionCodeEnum.values()) {
            map.put(instruction.getCode(),instruction.name());
        }
    }

    public Integer getCode() {
        return code;
    }

    InstructionCodeEnum(Integer code) {
        this.code = code;
    }

}
