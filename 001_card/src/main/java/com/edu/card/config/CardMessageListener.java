package com.edu.card.config;

import com.aliyun.openservices.ons.api.Action;
import com.aliyun.openservices.ons.api.ConsumeContext;
import com.aliyun.openservices.ons.api.Message;
import com.aliyun.openservices.ons.api.MessageListener;

import org.springframework.stereotype.Component;

@Component
public class CardMessageListener implements MessageListener {

    /**
     * Returning CommitMessage acknowledges the message; ReconsumeLater asks the broker to deliver
     * it again later.
     */
    @Override
    public Action consume(Message message, ConsumeContext consumeContext) {

        try{;

            return Action.CommitMessage;
        }catch(Exception e){
            //消费失败
            return Action.ReconsumeLater;
        }

    }
}
