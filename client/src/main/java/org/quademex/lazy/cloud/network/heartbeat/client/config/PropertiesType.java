package org.quademex.lazy.cloud.network.heartbeat.client.config;

/**
 * 服务端配置信息的来源类型
 */
public enum PropertiesType {
    /**
     * 配置文件
     */
    CONFIG,
    /**
     * 数据库
     */
    DB
}
