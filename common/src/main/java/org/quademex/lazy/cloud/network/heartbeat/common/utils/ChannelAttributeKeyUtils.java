/*
 * Links two Netty channels as each other's next channel through one shared attribute key, so a
 * handler reading either side can find where to forward bytes and what to close.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.utils;

import io.netty.channel.Channel;
import io.netty.util.AttributeKey;

/**
 * 通道属性工具：记录数据转发的下一个通道（访客通道与传输通道、传输通道与真实通道互为下一个）
 */
public final class ChannelAttributeKeyUtils {

    private static final AttributeKey<Channel> NEXT_CHANNEL = AttributeKey.valueOf("NEXT_CHANNEL");

    private ChannelAttributeKeyUtils() {
    }

    /**
     * 两个通道互为下一个通道
     *
     * @param channel     通道
     * @param nextChannel 下一个通道
     */
    public static void buildNextChannel(Channel channel, Channel nextChannel) {
        // Both directions are set; relinking a channel overwrites its old partner, but that
        // partner still points back.
        channel.attr(NEXT_CHANNEL).set(nextChannel);
        nextChannel.attr(NEXT_CHANNEL).set(channel);
    }

    public static Channel getNextChannel(Channel channel) {
        return channel.attr(NEXT_CHANNEL).get();
    }

    /**
     * 关闭下一个通道（如存在）
     *
     * @param channel 通道
     */
    public static void closeNextChannel(Channel channel) {
        Channel nextChannel = getNextChannel(channel);
        if (nextChannel != null) {
            nextChannel.close();
        }
    }
}
