/*
 * Card movement statuses, each pairing a numeric code from 0 to 7 in declaration order with a
 * Chinese display label; UNKNOWN holds 0.
 */
package com.edu.card.enums;

public enum CardStatus {

    UNKNOWN(0,"未知"),
    ENTRY(1,"进门"),
    OUT(2,"出门"),
    STAY(3,"逗留"),
    REENTRY(4,"折返"),
    ENTER_CARD_READING_AREA(5,"进入读卡区域"),
    ENTER_LOCATE_AREA(6,"进入定位区域"),
    LEAVE_LOCATE_AREA(7,"离开定位区域")
    ;

    private int code;

    private String value;

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    CardStatus(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
