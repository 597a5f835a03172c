/*
 * Handles a transfer-request message on the client. The payload bytes of the message are copied
 * into a new buffer and written to the channel linked to the receiving channel. If no linked
 * channel is set, an error is logged instead.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced;

import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;

import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client.AbstractHandleHttpDistributeServerProxyClientTransferRequestTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;
import org.wu.framework.core.utils.ObjectUtils;

/**
 *
 * 将收到的请求数据转发到真实通道
 */
@Slf4j
@Role(value= BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleDistributeHttpServerProxyClientTransferRequestAdvanced extends AbstractHandleHttpDistributeServerProxyClientTransferRequestTypeAdvanced<NettyProxyMsg> {

    /**
     * 处理这种类型的数据
     *
     * @param nettyChannelContext
     * @param nettyProxyMsg
     */
    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        Channel channel = nettyChannelContext.channel();
        // The linked channel is read from an attribute of the receiving channel, so it is present
        // only if something attached it earlier.
        Channel nextChannel = ChannelAttributeKeyUtils.getNextChannel(channel);
        if(ObjectUtils.isNotEmpty(nextChannel)){                                                                              //后面的通道存在就转发，否则记录错误
            // The buffer is sized to the payload length and taken from the receiving channel's
            // allocator. writeAndFlush passes it down the outgoing pipeline, which takes over
            // releasing it once written.
            ByteBuf byteBuf = channel.config().getAllocator().buffer(nettyProxyMsg.getData().length);
            byteBuf.writeBytes(nettyProxyMsg.getData());
            nextChannel.writeAndFlush(byteBuf);
        }else{
            log.error("客户端代理到另一个客户端，发送请求到目标客户端但是未找到真实通道");
        }
    }
}
