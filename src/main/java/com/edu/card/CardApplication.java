/*
 * Starts the Spring Boot application, scanning components under com.edu and registering the
 * MyBatis mapper interfaces found in com.edu.card.mapper.
 */
package com.edu.card;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 校园卡服务启动类
 */
@SpringBootApplication(scanBasePackages = "com.edu")
@MapperScan("com.edu.card.mapper")
public class CardApplication {

    public static void main(String[] args) {
        SpringApplication.run(CardApplication.class, args);
    }
}
