/*
 * Sits on a transfer channel between this client and the server. Inbound frames go to the
 * ChannelTypeAdapter. Outbound byte arrays, written there by the paired channel's handler, are
 * wrapped in a NettyProxyMsg of reportType. Closing the channel closes its pair.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;

/**
 * 传输通道（客户端到服务端）处理：收到的消息交给通道适配器；下一个通道写来的原始数据包装为上报消息；关闭时关闭下一个通道
 */
public class NettyHttpTransferHandler extends ChannelDuplexHandler {

    private final ChannelTypeAdapter channelTypeAdapter;

    /**
     * 原始数据上报的消息类型
     */
    private final TcpMessageTypeEnums reportType;

    public NettyHttpTransferHandler(ChannelTypeAdapter channelTypeAdapter, TcpMessageTypeEnums reportType) {
        this.channelTypeAdapter = channelTypeAdapter;
        this.reportType = reportType;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        // The pipeline ahead of this handler must already decode frames to NettyProxyMsg, or this
        // cast throws.
        channelTypeAdapter.handler(ctx.channel(), (NettyProxyMsg) msg);
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
        // For example, a 120-byte chunk becomes a message of reportType with those 120 bytes as
        // data. A NettyProxyMsg, such as the first or pairing message, passes through unchanged.
        ctx.write(msg instanceof byte[] data ? new NettyProxyMsg().setType(reportType.getTypeByte()).setData(data) : msg, promise);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        // Closes the paired visitor or real channel when the server side goes away.
        ChannelAttributeKeyUtils.closeNextChannel(ctx.channel());
        super.channelInactive(ctx);
    }
}
