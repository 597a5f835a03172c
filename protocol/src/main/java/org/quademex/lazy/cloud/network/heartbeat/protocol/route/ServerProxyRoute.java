/*
 * A plain route record that maps a virtual address and port to a target host and port for one
 * route type, with Lombok-generated ProxyRoute getters.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

import lombok.Data;

/**
 * 路由规则
 */
@Data
public class ServerProxyRoute implements ProxyRoute{
    /**
     * 从哪个IP代理转化协议过来得（连接服务器->连接地址IP || 连接客户端->连接地址IP）
     */
    private String virtualIp;
    private String virtualPort;
    /**
     * 最终被目标主机地址
     */
    private String targetIp;
    private String targetPort;
    /**
     * 路由类型
     */
    private RouteType routeType;
}
