package org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload;

import io.netty.channel.Channel;

/**
 * 处理消息时的通道上下文
 *
 * @param channel 收到消息的通道
 */
public record NettyChannelContext(Channel channel) {
}
