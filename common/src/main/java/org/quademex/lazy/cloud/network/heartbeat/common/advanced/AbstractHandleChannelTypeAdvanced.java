/*
 * Base for advanced handlers bound to one message type: support compares the message's type byte
 * with the enum's, and handler passes the message to doHandler as MSG.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.advanced;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;

/**
 * 处理一种消息类型的基类
 *
 * @param <MSG> 消息
 */
public abstract class AbstractHandleChannelTypeAdvanced<MSG> implements HandleChannelTypeAdvanced {

    /**
     * The single type this handler accepts, fixed by the constructor.
     */
    private final TcpMessageTypeEnums type;

    protected AbstractHandleChannelTypeAdvanced(TcpMessageTypeEnums type) {
        this.type = type;
    }

    @Override
    public boolean support(NettyProxyMsg nettyProxyMsg) {
        // Matches on the byte alone. A message whose type byte equals this enum's getTypeByte is
        // accepted.
        return nettyProxyMsg.getType() == type.getTypeByte();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        // This cast is unchecked because MSG is erased. A subclass whose MSG is not a supertype of
        // NettyProxyMsg fails with ClassCastException when its doHandler is entered.
        doHandler(nettyChannelContext, (MSG) nettyProxyMsg);
    }

    /**
     * 处理这种类型的数据
     *
     * @param nettyChannelContext 通道上下文
     * @param msg                 消息
     */
    protected abstract void doHandler(NettyChannelContext nettyChannelContext, MSG msg);
}
