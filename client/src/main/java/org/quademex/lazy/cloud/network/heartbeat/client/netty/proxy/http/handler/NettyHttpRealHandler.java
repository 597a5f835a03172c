/*
 * Relays bytes read from a real (target) connection to its paired channel, and closes that pair
 * when the connection ends.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;

/**
 * 真实通道（客户端到目标地址）处理：读到的数据写入下一个通道（传输通道），关闭时关闭下一个通道
 */
public class NettyHttpRealHandler extends SimpleChannelInboundHandler<byte[]> {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, byte[] data) {
        // The pair is set only after the connect listener runs, and bytes read while it is null
        // are dropped.
        Channel nextChannel = ChannelAttributeKeyUtils.getNextChannel(ctx.channel());
        if (nextChannel != null) {
            nextChannel.writeAndFlush(data);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Closing either end of a pair closes the other.
        ChannelAttributeKeyUtils.closeNextChannel(ctx.channel());
        super.channelInactive(ctx);
    }
}
