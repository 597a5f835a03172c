/*
 * Abstract base for messages the local HTTP proxy raises when the matched route is a
 * ClientProxyRoute; its constructor only passes HTTP_CLIENT_PROXY_CLIENT (0x61) to the generic
 * base class.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 客户端代理客户端类型的处理
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHttpClientProxyClientTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHttpClientProxyClientTypeAdvanced() {
        super(TcpMessageTypeEnums.HTTP_CLIENT_PROXY_CLIENT);
    }
}
