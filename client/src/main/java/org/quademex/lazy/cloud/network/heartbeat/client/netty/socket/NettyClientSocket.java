/*
 * Holds one heartbeat connection from this client to one configured server. start connects with
 * NettyClientFilter on the caller's event loop group and marks the server offline in the
 * repository if the connect fails. shutdown closes that connection, so start must have been called
 * first.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.filter.NettyClientFilter;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;

/**
 * 客户端到一个服务端的心跳连接
 */
@Slf4j
@RequiredArgsConstructor
public class NettyClientSocket {

    /**
     * Address and identity of the server this socket connects to.
     */
    private final LazyNettyServerProperties lazyNettyServerProperties;

    /**
     * Status store; offLine is called on it when the connect fails.
     */
    private final LazyNettyServerPropertiesRepository lazyNettyServerPropertiesRepository;

    private final ChannelTypeAdapter channelTypeAdapter;

    /**
     * Set by start as soon as connect is issued. It stays null until then, so calling shutdown
     * first throws NullPointerException.
     */
    private ChannelFuture channelFuture;

    /**
     * 连接服务端，连接失败时标记离线
     *
     * @param eventLoopGroup 线程组
     */
    public void start(EventLoopGroup eventLoopGroup) {
        // The future is stored before the connect completes, which lets shutdown close a
        // connection that is still pending.
        channelFuture = new Bootstrap()
                .group(eventLoopGroup)
                .channel(NioSocketChannel.class)
                .handler(new NettyClientFilter(lazyNettyServerProperties, lazyNettyServerPropertiesRepository, channelTypeAdapter))
                .connect(lazyNettyServerProperties.getInetHost(), lazyNettyServerProperties.getInetPort())
                .addListener((ChannelFutureListener) future -> {
                    if (!future.isSuccess()) {
                        // Logs only the cause's text, without a stack trace.
                        log.warn("连接服务端 {}:{} 失败: {}", lazyNettyServerProperties.getInetHost(), lazyNettyServerProperties.getInetPort(), future.cause().toString());
                        // Marks the record offline.
                        lazyNettyServerPropertiesRepository.offLine(lazyNettyServerProperties);
                    }
                });
    }

    /**
     * 关闭连接
     */
    public void shutdown() {
        // Closes the channel whether or not the connect has finished.
        channelFuture.channel().close();
    }
}
