/*
 * Spring bean that starts the local HTTP proxy listener once its properties are set and shuts its
 * event loops down when the context destroys it. Each accepted socket gets a pipeline that cuts
 * raw bytes into byte[] chunks, writes byte[] back unchanged, and hands reads to a new
 * NettyHttpProtocolProxyHandler; all handlers share one ChannelTypeAdapter.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.http;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.TransferDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.TransferEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.filter.DebugChannelInitializer;
import org.quademex.lazy.cloud.network.heartbeat.protocol.properties.ProtocolProxyProperties;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;

/**
 * 本地HTTP代理：随程序启动，监听 {@code httpProtocolProxy.port}
 */
@Slf4j
@Component
@RequiredArgsConstructor
public class NettyHttpProtocolProxyServer implements InitializingBean, DisposableBean {

    private final ProtocolProxyProperties protocolProxyProperties;

    private final ChannelTypeAdapter channelTypeAdapter;

    /**
     * One thread accepts connections; the worker group, at Netty's default size, serves the
     * accepted sockets.
     */
    private final EventLoopGroup bossGroup = new NioEventLoopGroup(1);

    private final EventLoopGroup workerGroup = new NioEventLoopGroup();

    @Override
    public void afterPropertiesSet() throws InterruptedException {
        // A null port fails when unboxed for bind, which aborts bean creation.
        Integer port = protocolProxyProperties.getHttpProtocolProxy().getPort();
        new ServerBootstrap()
                .group(bossGroup, workerGroup)
                .channel(NioServerSocketChannel.class)
                .childHandler(new DebugChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel0(SocketChannel ch) {
                        // A fresh handler per channel is needed because it keeps per-connection
                        // head state; chunks are capped at 10 MiB, the smaller of the two limits.
                        ch.pipeline().addLast(new TransferDecoder(Integer.MAX_VALUE, 10 * 1024 * 1024));
                        ch.pipeline().addLast(new TransferEncoder());
                        ch.pipeline().addLast(new NettyHttpProtocolProxyHandler(channelTypeAdapter));
                    }
                })
                .bind(port).sync();
        // sync blocks startup until the port is bound and rethrows a bind failure, so reaching
        // this line means the listener is up.
        log.info("本地HTTP代理监听端口: {}", port);
    }

    @Override
    public void destroy() {
        // shutdownGracefully is not awaited, so destroy returns before the threads stop.
        bossGroup.shutdownGracefully();
        workerGroup.shutdownGracefully();
    }
}
