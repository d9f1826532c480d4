/*
 * Binds settings under edu.core into two nested groups, one for the message queue client and one
 * for the tracking map service; both groups are created up front, so a missing section leaves null
 * fields rather than a null group.
 */
package com.edu.common.config.properties;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 核心配置, application.yml 中 edu.core 下的值
 */
@Data
@Component
@ConfigurationProperties(prefix = "edu.core")
public class BaseCoreProperties {

    private RocketMq rocketMq = new RocketMq();

    private BaiDu baiDu = new BaiDu();

    /**
     * 阿里云rocketmq
     */
    @Data
    public static class RocketMq {
        private String accessKey;
        private String secretKey;
        private String nameServerAddr;
        private String groupId;
        private String topic;
        private String tag;
    }

    /**
     * 百度鹰眼轨迹
     */
    @Data
    public static class BaiDu {
        private String ak;
        private String yingyan_service_id;
    }
}
