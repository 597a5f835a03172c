/*
 * Wires the client side. It imports the context holder and the client's message handlers, builds
 * the channel adapter from every handler bean, and registers a startup runner. The runner first
 * upserts the server given in configuration as a CONFIG row. It then asks the application service
 * to connect every stored row, so servers added earlier through the API also reconnect on each
 * start.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.config;

import java.util.List;

import org.quademex.lazy.cloud.network.heartbeat.client.application.LazyNettyServerPropertiesApplication;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.advanced.ClientHandleDistributeProxyRouteTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleDistributeHttpServerProxyClientTransferRequestAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleHttpClientProxyClientTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleHttpClientProxyServerTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced.ClientHandleHttpDistributeServerProxyClientTransferInitTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.HandleChannelTypeAdvanced;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.wu.framework.spring.utils.SpringContextHolder;

/**
 * 客户端配置：注册所有 advanced、上下文持有者与通道适配器，启动时连接服务端
 */
@Configuration
@Import({
        // Importing registers each listed class as a bean, so the handler classes among them reach
        // the adapter's list below.
        SpringContextHolder.class,
        ClientHandleDistributeProxyRouteTypeAdvanced.class,
        ClientHandleHttpClientProxyServerTypeAdvanced.class,
        ClientHandleHttpClientProxyClientTypeAdvanced.class,
        ClientHandleDistributeHttpServerProxyClientTransferRequestAdvanced.class,
        ClientHandleHttpDistributeClientProxyClientTransferCLoseTypeAdvanced.class,
        ClientHandleHttpDistributeClientProxyClientTransferInitTypeAdvanced.class,
        ClientHandleHttpDistributeServerProxyClientTransferInitTypeAdvanced.class
})
public class HeartbeatClientConfiguration {

    // Spring injects every HandleChannelTypeAdvanced bean in the context, including the imported
    // ones. Each message a heartbeat channel reads is then handed to the adapter built with this
    // list.
    @Bean
    public ChannelTypeAdapter channelTypeAdapter(List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList) {
        return new ChannelTypeAdapter(handleChannelTypeAdvancedList);
    }

    /**
     * 启动时存储配置文件中的服务端（类型 CONFIG），再连接所有已存储的服务端
     */
    @Bean
    public ApplicationRunner nettyClientStarter(NettyClientProperties nettyClientProperties,
                                                LazyNettyServerPropertiesRepository lazyNettyServerPropertiesRepository,
                                                LazyNettyServerPropertiesApplication lazyNettyServerPropertiesApplication) {
        // Runs once, after the context has refreshed, so the repository and the application
        // service are ready.
        return args -> {
            // The repository upserts on client id, host and port, so repeated starts update the
            // same row instead of adding one. Properties left unset are not written, which keeps
            // any stored value.
            lazyNettyServerPropertiesRepository.story(new LazyNettyServerProperties()
                    .setClientId(nettyClientProperties.getClientId())
                    .setInetHost(nettyClientProperties.getInetHost())
                    .setInetPort(nettyClientProperties.getInetPort())
                    .setAppKey(nettyClientProperties.getAppKey())
                    .setAppSecret(nettyClientProperties.getAppSecret())
                    .setType(PropertiesType.CONFIG));
            // Must follow the store so that the configured server is among the rows that get
            // connected.
            lazyNettyServerPropertiesApplication.starterAllClientSocket();
        };
    }
}
