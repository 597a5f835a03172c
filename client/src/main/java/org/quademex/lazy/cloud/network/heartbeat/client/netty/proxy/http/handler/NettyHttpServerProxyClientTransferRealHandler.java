package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 服务端代理客户端的传输通道处理：真实通道数据上报为响应
 */
public class NettyHttpServerProxyClientTransferRealHandler extends NettyHttpTransferHandler {

    public NettyHttpServerProxyClientTransferRealHandler(ChannelTypeAdapter channelTypeAdapter) {
        super(channelTypeAdapter, TcpMessageTypeEnums.HTTP_REPORT_TRANSFER_RESPONSE);
    }
}
