/*
 * Builds a transfer channel's pipeline from a TransferDecoder, a TransferEncoder and a
 * NettyHttpClientProxyClientRealHandler, each created fresh per channel. Unlike the proxy filters,
 * it takes no adapter and adds no idle handler.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;

import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler.NettyHttpClientProxyClientRealHandler;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.TransferDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.TransferEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.filter.DebugChannelInitializer;

/**
 * 用于传输的初始化器
 *
 */
public class NettyHttpClientProxyClientRealFilter extends DebugChannelInitializer<SocketChannel> {


    @Override
    protected void initChannel0(SocketChannel ch) {
        ChannelPipeline pipeline = ch.pipeline();

        // The second argument works out to 10 * 1024 * 1024 = 10,485,760; the first is
        // Integer.MAX_VALUE.
        pipeline.addLast(new TransferDecoder(Integer.MAX_VALUE, 10 * 1024 * 1024));
        pipeline.addLast(new TransferEncoder());
        pipeline.addLast(new NettyHttpClientProxyClientRealHandler());

    }
}
