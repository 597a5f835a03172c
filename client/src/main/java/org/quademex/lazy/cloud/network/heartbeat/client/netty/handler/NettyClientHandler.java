/*
 * Drives one heartbeat connection. On activation it sends the registration message and marks the
 * server row on line. On deactivation it marks the row off line, and every decoded message in
 * between goes to the channel adapter. Status writes go through the repository, keyed by client
 * id, host and port.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.handler;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import lombok.RequiredArgsConstructor;

import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 心跳连接处理：连上后上报客户端身份并标记在线，断开标记离线，服务端消息交给通道适配器
 */
@RequiredArgsConstructor
public class NettyClientHandler extends SimpleChannelInboundHandler<NettyProxyMsg> {

    private final LazyNettyServerProperties lazyNettyServerProperties;

    private final LazyNettyServerPropertiesRepository lazyNettyServerPropertiesRepository;

    private final ChannelTypeAdapter channelTypeAdapter;

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // First message on each connection carries the client id as bytes and the token as
        // appKey:appSecret; for example, key k1 and secret s1 give "k1:s1". A null client id
        // throws here.
        ctx.writeAndFlush(new NettyProxyMsg()
                .setType(TcpMessageTypeEnums.REPORT_CLIENT_CONNECT_SUCCESS.getTypeByte())
                .setClientId(lazyNettyServerProperties.getClientId().getBytes())
                .setData((lazyNettyServerProperties.getAppKey() + ":" + lazyNettyServerProperties.getAppSecret()).getBytes()));
        // Runs right after the write is queued, without waiting for it to be sent.
        lazyNettyServerPropertiesRepository.onLine(lazyNettyServerProperties);
        super.channelActive(ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        lazyNettyServerPropertiesRepository.offLine(lazyNettyServerProperties);
        super.channelInactive(ctx);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, NettyProxyMsg nettyProxyMsg) {
        // SimpleChannelInboundHandler releases the message, if it is reference-counted, after this
        // returns.
        channelTypeAdapter.handler(ctx.channel(), nettyProxyMsg);
    }
}
