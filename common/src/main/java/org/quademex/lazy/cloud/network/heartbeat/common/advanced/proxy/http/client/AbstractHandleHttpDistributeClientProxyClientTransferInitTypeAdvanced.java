/*
 * Abstract base for the server's order, sent to the target client, to open a real channel and a
 * transfer channel for a client-to-client visitor; its constructor only passes the INIT type (byte
 * 0xfc, -4) to the base.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 下发的客户端代理客户端init的处理（目标客户端）
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced() {
        super(TcpMessageTypeEnums.HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_INIT);
    }
}
