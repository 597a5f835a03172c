/*
 * Decodes the message data as text and splits it into a virtual ip and port at the last colon. It
 * then builds one route carrying those values plus the message's target ip and port, and hands the
 * route to RouteContext.setRoute. Whether the message carries a client id decides which of the two
 * route types is built.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.advanced;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.AbstractHandleDistributeProxyRouteTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.ClientProxyRoute;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.RouteContext;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.RouteType;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.ServerProxyRoute;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;

/**
 * 服务端下发的代理路由（data 为 虚拟IP:虚拟端口）放入路由上下文：指定了目标客户端的为客户端代理客户端路由，否则为客户端代理服务端路由
 */
@Role(value = BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleDistributeProxyRouteTypeAdvanced extends AbstractHandleDistributeProxyRouteTypeAdvanced<NettyProxyMsg> {

    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        // Decoded with the platform default charset.
        String virtual = new String(nettyProxyMsg.getData());
        // Splitting at the last colon keeps any colons inside the ip part, so "a:b:80" gives ip
        // "a:b" and port "80". Data without a colon makes substring(0, -1) throw.
        String virtualIp = virtual.substring(0, virtual.lastIndexOf(':'));
        String virtualPort = virtual.substring(virtual.lastIndexOf(':') + 1);
        // When present, the client id bytes name the target client and are stored as text.
        if (nettyProxyMsg.getClientId() != null) {
            ClientProxyRoute clientProxyRoute = new ClientProxyRoute();
            clientProxyRoute.setTargetClientId(new String(nettyProxyMsg.getClientId()));
            clientProxyRoute.setVirtualIp(virtualIp);
            clientProxyRoute.setVirtualPort(virtualPort);
            clientProxyRoute.setTargetIp(nettyProxyMsg.targetIp());
            clientProxyRoute.setTargetPort(nettyProxyMsg.targetPort());
            clientProxyRoute.setRouteType(RouteType.CLIENT_PROXY_CLIENT);
            RouteContext.setRoute(clientProxyRoute);
        } else {
            ServerProxyRoute serverProxyRoute = new ServerProxyRoute();
            serverProxyRoute.setVirtualIp(virtualIp);
            serverProxyRoute.setVirtualPort(virtualPort);
            serverProxyRoute.setTargetIp(nettyProxyMsg.targetIp());
            serverProxyRoute.setTargetPort(nettyProxyMsg.targetPort());
            serverProxyRoute.setRouteType(RouteType.CLIENT_PROXY_SEVER);
            RouteContext.setRoute(serverProxyRoute);
        }
    }
}
