package org.quademex.lazy.cloud.network.heartbeat.common.enums;

/**
 * 协议类型
 */
public enum ProtocolType {
    /**
     * TCP
     */
    TCP
}
