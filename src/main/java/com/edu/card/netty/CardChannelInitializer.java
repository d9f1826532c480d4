/*
 * Builds each device connection's pipeline: inbound bytes go to CardDecoder, whose byte array
 * output reaches the anonymous handler, which writes each one back to the device.
 */
package com.edu.card.netty;

import com.edu.card.netty.decoder.CardDecoder;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

/**
 * 设备连接的处理链: 解码器有状态, 每个连接新建一个; 解码器输出的应答字节写回设备
 */
public class CardChannelInitializer extends ChannelInitializer<Channel> {

    @Override
    protected void initChannel(Channel channel) {
        // Order matters: a write made through ctx travels toward the head, so the answer passes
        // ByteArrayEncoder, which wraps it in a buffer; placed after the handler, the encoder
        // would be skipped.
        channel.pipeline().addLast(new ByteArrayEncoder(), new CardDecoder(), new SimpleChannelInboundHandler<byte[]>() {
            @Override
            protected void channelRead0(ChannelHandlerContext ctx, byte[] answer) {
                ctx.writeAndFlush(answer);
            }
        });
    }
}
