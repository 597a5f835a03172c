/*
 * The shared view of a route that RouteContext uses to key and match entries by virtual address,
 * port and type.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

public interface ProxyRoute {
    /**
     * 用户连接虚拟监听地址
     */
    String getVirtualIp();

    RouteType getRouteType();

    String getVirtualPort();

    /**
     * 目标地址IP
     */
    String getTargetIp();

    /**
     * 目标地址端口
     */
    String getTargetPort();
}
