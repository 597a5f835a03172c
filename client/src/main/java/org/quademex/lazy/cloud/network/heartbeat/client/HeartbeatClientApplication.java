/*
 * Boots the Spring Boot client, scanning every package under the shared heartbeat root so client
 * beans and protocol-conversion beans load into one context.
 */
package org.quademex.lazy.cloud.network.heartbeat.client;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 心跳客户端启动类（扫描客户端与协议转换两部分）
 */
@SpringBootApplication(scanBasePackages = "org.quademex.lazy.cloud.network.heartbeat")
public class HeartbeatClientApplication {

    public static void main(String[] args) {
        SpringApplication.run(HeartbeatClientApplication.class, args);
    }
}
