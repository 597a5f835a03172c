/*
 * The kinds of route, each with a readable description. Each constant's name becomes part of
 * RouteContext's map key, so renaming one changes those keys.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.route;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 路由类型
 */
@Getter
@AllArgsConstructor
public enum RouteType {
    /**
     * 本地路由
     */
    LOCAL("本地路由"),

    /**
     * 客户端连接远程客户端路由
     */
    CLIENT_PROXY_CLIENT("客户端远程客户端路由"),
    /**
     * 代理客户端连接服务端路由时为此类型
     */
    CLIENT_PROXY_SEVER("客户端远程服务端路由"),
    /**
     * 服务端连接客户端路由
     */
    SERVER_PROXY_CLIENT("服务端远程客户端路由");
    private final String desc;
}
