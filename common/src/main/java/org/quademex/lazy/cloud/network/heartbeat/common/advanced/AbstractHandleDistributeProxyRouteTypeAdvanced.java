/*
 * Abstract base for route messages the server sends down; its constructor only hands
 * DISTRIBUTE_PROXY_ROUTE (byte 0xff, which is -1) to the generic base class.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced;

import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 下发的代理路由的处理
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleDistributeProxyRouteTypeAdvanced<MSG> extends AbstractHandleChannelTypeAdvanced<MSG> {

    protected AbstractHandleDistributeProxyRouteTypeAdvanced() {
        super(TcpMessageTypeEnums.DISTRIBUTE_PROXY_ROUTE);
    }
}
