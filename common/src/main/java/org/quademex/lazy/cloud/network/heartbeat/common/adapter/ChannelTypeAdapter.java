/*
 * Dispatches each incoming message to the first advanced in list order whose support accepts it.
 * If none does, it logs a warning and drops the message.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.adapter;

import io.netty.channel.Channel;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.HandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;

/**
 * 通道类型适配器：把消息交给支持其类型的 advanced
 */
@Slf4j
public class ChannelTypeAdapter {

    /**
     * The order of this list decides which advanced wins when several support one type.
     */
    private final List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList;

    public ChannelTypeAdapter(List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList) {
        this.handleChannelTypeAdvancedList = handleChannelTypeAdvancedList;
    }

    /**
     * 处理消息
     *
     * @param channel       收到消息的通道
     * @param nettyProxyMsg 消息
     */
    public void handler(Channel channel, NettyProxyMsg nettyProxyMsg) {
        for (HandleChannelTypeAdvanced handleChannelTypeAdvanced : handleChannelTypeAdvancedList) {
            if (handleChannelTypeAdvanced.support(nettyProxyMsg)) {
                // Each dispatch wraps the channel in a new context.
                handleChannelTypeAdvanced.handler(new NettyChannelContext(channel), nettyProxyMsg);
                // Returning stops at the first match, so a type is never handled twice.
                return;
            }
        }
        // Reached on an empty list as well.
        log.warn("未找到处理消息类型 {} 的advanced", nettyProxyMsg.getType());
    }
}
