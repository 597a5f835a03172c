/*
 * Builds the pipeline of a socket channel that carries proxy messages on the client-to-server
 * path. It adds writer-idle detection, the proxy-message decoder and encoder, and finally
 * NettyHttpClientProxyServerProxyHandler, which holds the channel type adapter given to this
 * filter.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter;

import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler.NettyHttpClientProxyServerProxyHandler;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.NettyProxyMsgDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.NettyProxyMsgEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.filter.DebugChannelInitializer;

/**
 * 客户端负责连接tcp服务端的初始化器
 *
 * 注意这个不允许为bean必须要使用其通道适配器，不然应该为全局的
 *
 */
public class NettyHttpClientProxyServerProxyFilter extends DebugChannelInitializer<SocketChannel> {

    /**
     * Passed to each handler built here, so every channel this filter sets up uses the same
     * adapter.
     */
    private final ChannelTypeAdapter channelTypeAdapter;


    public NettyHttpClientProxyServerProxyFilter(ChannelTypeAdapter channelTypeAdapter) {
        this.channelTypeAdapter = channelTypeAdapter;
    }

    @Override
    protected void initChannel0(SocketChannel ch) throws Exception {
        ChannelPipeline pipeline = ch.pipeline();
        // Raises a writer-idle event after 4 seconds of no writes. Reader-idle and all-idle
        // timeouts stay off at 0.
        pipeline.addLast(new IdleStateHandler(0, 4, 0));
        pipeline.addLast(new NettyProxyMsgDecoder(Integer.MAX_VALUE, 0, 4, -4, 0));
        pipeline.addLast(new NettyProxyMsgEncoder());

        // Placed after the codec pair, so it handles decoded messages and its own writes are
        // encoded on the way out. A fresh instance is made per channel.
        pipeline.addLast(new NettyHttpClientProxyServerProxyHandler(channelTypeAdapter));
    }

}
