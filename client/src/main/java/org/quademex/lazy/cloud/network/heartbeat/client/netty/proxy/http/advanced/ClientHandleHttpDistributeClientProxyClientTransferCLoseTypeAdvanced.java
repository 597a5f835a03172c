/*
 * Handles a close message for a client-to-client transfer. It first closes the linked channel
 * stored on the receiving channel, when one is set, and then closes the receiving channel itself.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced;

import io.netty.channel.Channel;

import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client.AbstractHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;

@Slf4j
@Role(value= BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced extends AbstractHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced<NettyProxyMsg> {

    /**
     * 处理这种类型的数据
     *
     * @param nettyChannelContext
     * @param nettyProxyMsg
     */
    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        Channel channel = nettyChannelContext.channel();
        Channel realChannel = ChannelAttributeKeyUtils.getNextChannel(channel);
        // A missing linked channel is simply skipped rather than treated as an error, so the
        // receiving channel is still closed below.
        if (realChannel != null) {
            realChannel.close();
        }
        // The receiving channel is closed in every case, after its linked channel, so both
        // channels of the pair end up closed.
        channel.close();
    }
}
