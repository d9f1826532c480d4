/*
 * Builds the Aliyun RocketMQ producer and consumer as Spring beans. Both read credentials and the
 * name-server address from the rocketMq section of BaseCoreProperties. Spring calls start after
 * creating each bean and shutdown when the context closes, so neither needs manual lifecycle
 * calls. The consumer hands every message on the configured topic that matches the configured tag
 * to CardMessageListener.
 */
package com.edu.card.config;

import com.aliyun.openservices.ons.api.MessageListener;
import com.aliyun.openservices.ons.api.bean.ConsumerBean;
import com.aliyun.openservices.ons.api.bean.ProducerBean;
import com.aliyun.openservices.ons.api.bean.Subscription;
import com.edu.common.config.properties.BaseCoreProperties;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 阿里云rocketmq配置
 */
@Configuration
public class RocketMqConfig {

    @Autowired
    private BaseCoreProperties baseCoreProperties;

    @Autowired
    private CardMessageListener cardMessageListener;

    @Bean(initMethod = "start",destroyMethod = "shutdown")
    public ProducerBean buildProducer(){

        Properties properties = new Properties();

        properties.put("AccessKey", baseCoreProperties.getRocketMq().getAccessKey());
        properties.put("SecretKey", baseCoreProperties.getRocketMq().getSecretKey());
        //阿里云rocketmq地址
        properties.put("NAMESRV_ADDR",baseCoreProperties.getRocketMq().getNameServerAddr());

        // Only the producer gets this flag; the consumer properties below do not set it.
        properties.put("exactlyOnceDelivery","true");

        ProducerBean producerBean = new ProducerBean();
        producerBean.setProperties(properties);

        return producerBean;
    }

    @Bean(initMethod = "start",destroyMethod = "shutdown")
    public ConsumerBean buildConsumer(){

        Properties properties = new Properties();
        //您在控制台创建的Consumer ID
        properties.put("GROUP_ID",baseCoreProperties.getRocketMq().getGroupId());
        properties.put("AccessKey",baseCoreProperties.getRocketMq().getAccessKey());
        properties.put("SecretKey", baseCoreProperties.getRocketMq().getSecretKey());
        //设置 TCP 接入域名
        properties.put("NAMESRV_ADDR",baseCoreProperties.getRocketMq().getNameServerAddr());

        ConsumerBean consumerBean = new ConsumerBean();
        consumerBean.setProperties(properties);
        //订阅关系
        Map<Subscription, MessageListener> subscriptionTable = new HashMap<>(6);
        Subscription subscription = new Subscription();
        subscription.setTopic(baseCoreProperties.getRocketMq().getTopic());

        // The configured tag is used as the filter expression, so only messages whose tag matches
        // it reach the listener.
        subscription.setExpression(baseCoreProperties.getRocketMq().getTag());
        subscriptionTable.put(subscription, cardMessageListener);

        // The table must be complete before the bean is returned, because Spring calls start
        // afterwards and the consumer subscribes from this table at that point.
        consumerBean.setSubscriptionTable(subscriptionTable);

        return consumerBean;
    }
}
