/*
 * Abstract base for the server's order to a client to open a real channel and a transfer channel
 * for a server-proxied visitor; its constructor only passes the INIT type (byte 0xfb, -5) to the
 * base.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 下发的服务端代理客户端init的处理
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleHttpDistributeServerProxyClientTransferInitTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHandleHttpDistributeServerProxyClientTransferInitTypeAdvanced() {
        super(TcpMessageTypeEnums.HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_INIT);
    }
}
