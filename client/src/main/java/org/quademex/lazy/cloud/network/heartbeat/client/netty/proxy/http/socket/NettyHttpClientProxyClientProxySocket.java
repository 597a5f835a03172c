/*
 * Starts the client-proxy-client route for one visitor connection by reusing the
 * client-proxy-server connect sequence. Only the message type, the client id sent (the target
 * client's id) and the channel filter differ.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket;

import io.netty.channel.Channel;

import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.NettyHttpClientProxyClient;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter.NettyHttpClientProxyClientProxyFilter;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 客户端代理客户端（客户端2）：建立访客到服务端的传输通道，由服务端转到目标客户端
 */
public class NettyHttpClientProxyClientProxySocket {

    /**
     * 建立传输通道，发送目标客户端、目标地址与首次请求数据
     *
     * @param nettyHttpClientProxyClient 代理信息
     * @param visitorChannel             访客通道
     */
    public static void buildTransferServer(NettyHttpClientProxyClient nettyHttpClientProxyClient, Channel visitorChannel) {
        // A fresh adapter is built over the advanced list held by the proxy info, once per
        // visitor.
        ChannelTypeAdapter channelTypeAdapter = new ChannelTypeAdapter(nettyHttpClientProxyClient.getHandleChannelTypeAdvancedList());
        // targetClientId must not be null, because the shared overload calls getBytes on it.
        NettyHttpClientProxyServerProxySocket.buildTransferServer(nettyHttpClientProxyClient, visitorChannel,
                TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_CLIENT_TRANSFER_REQUEST,
                nettyHttpClientProxyClient.getTargetClientId(), new NettyHttpClientProxyClientProxyFilter(channelTypeAdapter));
    }
}
