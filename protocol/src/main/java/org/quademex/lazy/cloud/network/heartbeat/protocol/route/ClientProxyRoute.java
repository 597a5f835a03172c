/*
 * A route that sends traffic to another client: the same fields as ServerProxyRoute plus the
 * target client id, with ProxyRoute getters generated by Lombok.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

import lombok.Data;

@Data
public class ClientProxyRoute implements ProxyRoute {
    private String targetClientId;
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
