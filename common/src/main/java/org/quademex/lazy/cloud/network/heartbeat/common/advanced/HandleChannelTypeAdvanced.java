package org.quademex.lazy.cloud.network.heartbeat.common.advanced;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;

/**
 * 通道消息处理（按类型）
 */
public interface HandleChannelTypeAdvanced {

    /**
     * 是否支持这种消息
     *
     * @param nettyProxyMsg 消息
     * @return 是否支持
     */
    boolean support(NettyProxyMsg nettyProxyMsg);

    /**
     * 处理消息
     *
     * @param nettyChannelContext 通道上下文
     * @param nettyProxyMsg       消息
     */
    void handler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg);
}
