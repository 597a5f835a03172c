/*
 * Opens, for one visitor connection, a transfer channel from this client to the server and pairs
 * it with the visitor. The public entry sends this client's own id as a client-proxy-server
 * request. The package-private overload is shared with the client-proxy-client path and does the
 * connecting. bootstrap is also used by NettyHttpProxyClientRealSocket, so new channels run on the
 * event loop of an existing channel.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.socket.nio.NioSocketChannel;

import org.quademex.lazy.cloud.network.heartbeat.client.config.NettyClientProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.NettyHttpClientProxyServer;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter.NettyHttpClientProxyServerProxyFilter;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;

/**
 * 客户端代理服务端：建立访客到服务端的传输通道
 */
public class NettyHttpClientProxyServerProxySocket {

    /**
     * 建立传输通道，发送目标地址与首次请求数据
     *
     * @param nettyHttpClientProxyServer 代理信息
     * @param visitorChannel             访客通道
     */
    public static void buildTransferServer(NettyHttpClientProxyServer nettyHttpClientProxyServer, Channel visitorChannel) {
        ChannelTypeAdapter channelTypeAdapter = new ChannelTypeAdapter(nettyHttpClientProxyServer.getHandleChannelTypeAdvancedList());
        // getNettyClientProperties must be non-null here: it supplies both the client id and, in
        // the overload, the server address.
        buildTransferServer(nettyHttpClientProxyServer, visitorChannel, TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_SERVER_TRANSFER_REQUEST,
                nettyHttpClientProxyServer.getNettyClientProperties().getClientId(), new NettyHttpClientProxyServerProxyFilter(channelTypeAdapter));
    }

    /**
     * 访客通道暂停读取，连接服务端；连上后两通道互为下一个通道，发送首条消息，恢复读取；连接失败关闭访客通道
     */
    static void buildTransferServer(NettyHttpClientProxyServer nettyHttpClientProxyServer, Channel visitorChannel,
                                    TcpMessageTypeEnums type, String clientId, ChannelHandler filter) {
        NettyClientProperties nettyClientProperties = nettyHttpClientProxyServer.getNettyClientProperties();
        // The port travels as text: 8080 becomes "8080", and a null targetPort becomes "null".
        // data is whatever first request bytes the caller stored and may be empty.
        NettyProxyMsg nettyProxyMsg = new NettyProxyMsg()
                .setType(type.getTypeByte())
                .setClientId(clientId.getBytes())
                .targetIp(nettyHttpClientProxyServer.getTargetIp())
                .targetPort(String.valueOf(nettyHttpClientProxyServer.getTargetPort()))
                .setData(nettyHttpClientProxyServer.getData());
        // Stops reading from the visitor so that no later request bytes are consumed before a
        // transfer channel exists to carry them.
        visitorChannel.config().setAutoRead(false);
        // Connects to the server host and port taken from the client properties, not to the
        // target.
        bootstrap(visitorChannel, filter)
                .connect(nettyClientProperties.getInetHost(), nettyClientProperties.getInetPort())
                .addListener((ChannelFutureListener) future -> {
                    if (!future.isSuccess()) {
                        // With no transfer channel the visitor cannot be served, so its connection
                        // is ended.
                        visitorChannel.close();
                        return;
                    }
                    // Pairing comes before the first write, so any reply read on the transfer
                    // channel already finds the visitor as its next channel.
                    ChannelAttributeKeyUtils.buildNextChannel(visitorChannel, future.channel());
                    // The first message carries the type, client id, target and initial bytes.
                    future.channel().writeAndFlush(nettyProxyMsg);
                    // Reading resumes only after that message is queued. Wrapped follow-up chunks
                    // are written after it on the same event loop.
                    visitorChannel.config().setAutoRead(true);
                });
    }

    /**
     * 与已有通道共用线程的客户端启动器
     */
    static Bootstrap bootstrap(Channel channel, ChannelHandler filter) {
        // Using the given channel's event loop keeps both channels and the connect listener on one
        // thread. Pairing and reads therefore do not race.
        return new Bootstrap().group(channel.eventLoop()).channel(NioSocketChannel.class).handler(filter);
    }
}
