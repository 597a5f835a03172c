package org.quademex.lazy.cloud.network.heartbeat.common.enums;

/**
 * 客户端连接状态
 */
public enum NettyClientStatus {
    /**
     * 在线
     */
    ON_LINE,
    /**
     * 离线
     */
    OFF_LINE
}
