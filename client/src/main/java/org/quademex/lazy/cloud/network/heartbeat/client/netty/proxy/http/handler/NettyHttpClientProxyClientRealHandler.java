package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

/**
 * 客户端代理客户端（目标客户端）的真实通道处理
 */
public class NettyHttpClientProxyClientRealHandler extends NettyHttpRealHandler {
}
