/*
 * Abstract base for transfer data the server sends down to be written to the next channel; its
 * constructor only passes HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_REQUEST (byte 0xfe, -2) to
 * the generic base class.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 下发的传输数据的处理
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleHttpDistributeServerProxyClientTransferRequestTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHandleHttpDistributeServerProxyClientTransferRequestTypeAdvanced() {
        super(TcpMessageTypeEnums.HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_REQUEST);
    }
}
