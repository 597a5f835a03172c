/*
 * Runs on the target client of a client-proxy-client request: it fetches the ChannelTypeAdapter
 * bean and asks NettyHttpProxyClientRealSocket to open a transfer channel back to the server and a
 * real channel to the target address. The client-proxy-client filter pair decides how each of
 * those two new channels is initialised.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced;

import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter.NettyHttpClientProxyClientRealFilter;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.filter.NettyHttpClientProxyClientTransferRealFilter;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket.NettyHttpProxyClientRealSocket;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.client.AbstractHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;
import org.wu.framework.spring.utils.SpringContextHolder;

/**
 * 客户端代理客户端，本客户端为目标客户端：打开到目标地址的真实通道与到服务端的传输通道
 */
@Role(value = BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced extends AbstractHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced<NettyProxyMsg> {

    /**
     * Looks the adapter up from the Spring context on every call instead of holding it in a field.
     */
    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        ChannelTypeAdapter channelTypeAdapter = SpringContextHolder.getBean(ChannelTypeAdapter.class);
        // The channel in the context is the one the init message arrived on. buildRealServer
        // reuses its event loop and connects to its remote address, so it must still be connected.
        NettyHttpProxyClientRealSocket.buildRealServer(nettyChannelContext.channel(), nettyProxyMsg,
                new NettyHttpClientProxyClientRealFilter(), new NettyHttpClientProxyClientTransferRealFilter(channelTypeAdapter));
    }
}
