package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 客户端代理客户端：经服务端由目标客户端访问目标地址所需的信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NettyHttpClientProxyClient extends NettyHttpClientProxyServer {

    /**
     * 目标客户端ID
     */
    private String targetClientId;
}
