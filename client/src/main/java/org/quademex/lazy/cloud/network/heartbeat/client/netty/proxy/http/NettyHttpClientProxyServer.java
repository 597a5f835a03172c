package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http;

import java.util.List;

import lombok.Data;

import org.quademex.lazy.cloud.network.heartbeat.client.config.NettyClientProperties;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.HandleChannelTypeAdvanced;

/**
 * 客户端代理服务端：经服务端访问目标地址所需的信息
 */
@Data
public class NettyHttpClientProxyServer {

    /**
     * 是否认证
     */
    private boolean ssl;

    /**
     * 目标地址
     */
    private String targetIp;

    /**
     * 目标端口
     */
    private Integer targetPort;

    /**
     * 所有的advanced
     */
    private List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList;

    /**
     * 客户端配置（传输通道连接其中的服务端）
     */
    private NettyClientProperties nettyClientProperties;

    /**
     * 首次发送的请求数据
     */
    private byte[] data;
}
