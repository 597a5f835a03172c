/*
 * Transfer-channel handler on the target client: bytes read from the target are sent to the server
 * as transfer responses.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 客户端代理客户端（目标客户端）的传输通道处理：真实通道数据上报为响应
 */
public class NettyHttpClientProxyClientTransferRealHandler extends NettyHttpTransferHandler {

    public NettyHttpClientProxyClientTransferRealHandler(ChannelTypeAdapter channelTypeAdapter) {
        // This is also the type of the pairing message that buildRealServer sends first.
        super(channelTypeAdapter, TcpMessageTypeEnums.HTTP_REPORT_TRANSFER_RESPONSE);
    }
}
