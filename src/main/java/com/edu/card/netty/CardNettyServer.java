/*
 * Runs the device TCP listener inside the Spring lifecycle: start runs after the port is injected,
 * creates a single-thread acceptor group and a worker group, and gives each accepted connection
 * its pipeline from CardChannelInitializer; stop shuts both groups down when the context closes.
 */
package com.edu.card.netty;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 校园卡设备TCP服务, 随应用启动和关闭
 */
@Slf4j
@Component
public class CardNettyServer {

    @Value("${card.netty.port}")
    private int port;

    private EventLoopGroup bossGroup;

    private EventLoopGroup workerGroup;

    @PostConstruct
    public void start() throws InterruptedException {
        bossGroup = new NioEventLoopGroup(1);
        workerGroup = new NioEventLoopGroup();
        // sync waits for the bind and rethrows its failure, such as a port already in use, so
        // context startup fails instead of running without a listener.
        new ServerBootstrap().group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new CardChannelInitializer())
                .bind(port).sync();
        log.info("card netty server listening on port {}", port);
    }

    @PreDestroy
    public void stop() {
        bossGroup.shutdownGracefully();
        workerGroup.shutdownGracefully();
    }
}
