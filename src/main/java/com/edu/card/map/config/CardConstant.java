package com.edu.card.map.config;

/**
 * 地图请求常量
 */
public class CardConstant {

    /**
     * 成功状态
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * 密钥
     */
    public static final String BAI_DU_AK = "ak";

    /**
     * 服务ID
     */
    public static final String BAI_SERVICE_ID = "service_id";

    /**
     * 权限签名
     */
    public static final String SN = "sn";

    /**
     * 起始页
     */
    public static final String PAGE_INDEX = "page_index";

    /**
     * 每页大小
     */
    public static final String PAGE_SIZE = "page_size";
}
