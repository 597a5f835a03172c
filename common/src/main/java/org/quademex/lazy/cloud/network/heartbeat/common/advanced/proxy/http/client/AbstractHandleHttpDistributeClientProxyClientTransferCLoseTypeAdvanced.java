/*
 * Abstract base for the server's close notice on a client-to-client transfer channel; its
 * constructor only passes HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_CLOSE (byte 0xfd, which is
 * -3) to the generic base class.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 下发的客户端代理客户端传输关闭的处理
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced() {
        super(TcpMessageTypeEnums.HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_CLOSE);
    }
}
