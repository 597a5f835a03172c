/*
 * Builds each new heartbeat channel's pipeline: a frame decoder that yields NettyProxyMsg objects,
 * the matching encoder, and a handler bound to one server row. The three constructor values are
 * handed on to every handler it creates.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.filter;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

import lombok.RequiredArgsConstructor;

import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.handler.NettyClientHandler;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.NettyProxyMsgDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.NettyProxyMsgEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.filter.DebugChannelInitializer;

/**
 * 心跳连接的初始化器
 */
@RequiredArgsConstructor
public class NettyClientFilter extends DebugChannelInitializer<SocketChannel> {

    private final LazyNettyServerProperties lazyNettyServerProperties;

    private final LazyNettyServerPropertiesRepository lazyNettyServerPropertiesRepository;

    private final ChannelTypeAdapter channelTypeAdapter;

    @Override
    protected void initChannel0(SocketChannel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        // Inbound bytes pass the decoder before reaching the handler, so the handler only sees
        // whole messages.
        pipeline.addLast(new NettyProxyMsgDecoder(Integer.MAX_VALUE, 0, 4, -4, 0));
        // Placed ahead of the handler so that messages the handler writes through its context
        // travel back through this encoder.
        pipeline.addLast(new NettyProxyMsgEncoder());
        // A fresh instance per channel, because Netty refuses to add a handler not marked
        // @Sharable to more than one pipeline.
        pipeline.addLast(new NettyClientHandler(lazyNettyServerProperties, lazyNettyServerPropertiesRepository, channelTypeAdapter));
    }
}
