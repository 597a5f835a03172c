package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.handler;

/**
 * 服务端代理客户端的真实通道处理
 */
public class NettyHttpServerProxyClientRealHandler extends NettyHttpRealHandler {
}
