/*
 * Binds the client id, the default server host and port, and the token key and secret from
 * properties under spring.lazy.netty.client; the startup runner copies them into a CONFIG row.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 客户端配置：本客户端身份与默认连接的服务端
 */
@Data
@Configuration
@ConfigurationProperties(prefix = NettyClientProperties.prefix)
public class NettyClientProperties {

    /**
     * Relaxed binding applies, so for example spring.lazy.netty.client.inet-port fills inetPort.
     */
    public static final String prefix = "spring.lazy.netty.client";

    /**
     * 客户端身份ID
     */
    private String clientId;

    /**
     * 服务端host
     */
    private String inetHost;

    /**
     * 服务端端口
     */
    private Integer inetPort;

    /**
     * 令牌key
     */
    private String appKey;

    /**
     * 令牌密钥
     */
    private String appSecret;
}
