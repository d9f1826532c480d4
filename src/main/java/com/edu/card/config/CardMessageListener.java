/*
 * Consumes the messages that the consumer subscription in RocketMqConfig routes here, decodes each
 * body as UTF-8 text and hands it to DeviceService.save.
 */
package com.edu.card.config;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;
import com.edu.card.service.DeviceService;

import java.nio.charset.StandardCharsets;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component
public class CardMessageListener implements MessageListener {

    @Resource
    private DeviceService deviceService;

    /**
     * Returning CommitMessage acknowledges the message; ReconsumeLater asks the broker to deliver
     * it again later.
     */
    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {

        try{
            // Any exception from save is caught below, so a failing message is not acknowledged
            // and its text reaches save again on redelivery.
            deviceService.save(new String(message.getBody(), StandardCharsets.UTF_8));

            return Action.CommitMessage;
        }catch(Exception e){
            //消费失败
            return Action.ReconsumeLater;
        }

    }
}
