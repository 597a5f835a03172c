/*
 * Transfer-channel handler for client-proxy-server visitors: raw visitor bytes are wrapped as
 * client-proxy-server transfer requests.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 客户端代理服务端的传输通道处理：访客数据上报为客户端代理服务端请求
 */
public class NettyHttpClientProxyServerProxyHandler extends NettyHttpTransferHandler {

    public NettyHttpClientProxyServerProxyHandler(ChannelTypeAdapter channelTypeAdapter) {
        // This matches the type of the first message sent by
        // NettyHttpClientProxyServerProxySocket.buildTransferServer.
        super(channelTypeAdapter, TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_SERVER_TRANSFER_REQUEST);
    }
}
