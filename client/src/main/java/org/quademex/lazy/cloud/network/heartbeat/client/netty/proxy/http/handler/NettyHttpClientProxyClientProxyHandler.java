/*
 * Transfer-channel handler on the visitor side of client-proxy-client: raw visitor bytes are
 * wrapped as client-proxy-client transfer requests.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 客户端代理客户端（客户端2）的传输通道处理：访客数据上报为客户端代理客户端请求
 */
public class NettyHttpClientProxyClientProxyHandler extends NettyHttpTransferHandler {

    public NettyHttpClientProxyClientProxyHandler(ChannelTypeAdapter channelTypeAdapter) {
        // This is the same type that NettyHttpClientProxyClientProxySocket gives the first
        // message. Later chunks carry only data.
        super(channelTypeAdapter, TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_CLIENT_TRANSFER_REQUEST);
    }
}
