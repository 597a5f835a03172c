/*
 * Handles a request to proxy from this client to another client. Each message gets its own
 * NettyHttpClientProxyClient, built from the message's target IP, port, client id and data, plus
 * every HandleChannelTypeAdvanced bean and the shared client properties. That client and the
 * receiving channel are then handed to NettyHttpClientProxyClientProxySocket.buildTransferServer.
 * Nothing is kept between calls apart from the Spring beans looked up each time.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import org.quademex.lazy.cloud.network.heartbeat.client.config.NettyClientProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.NettyHttpClientProxyClient;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket.NettyHttpClientProxyClientProxySocket;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.HandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.AbstractHttpClientProxyClientTypeAdvanced;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;
import org.wu.framework.spring.utils.SpringContextHolder;

/**
 * 客户端2-》 客户端3
 *
 */
@Role(value= BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleHttpClientProxyClientTypeAdvanced extends AbstractHttpClientProxyClientTypeAdvanced<NettyProxyMsg> {

    /**
     * 处理这种类型的数据
     *
     * @param nettyChannelContext
     * @param nettyProxyMsg
     */
    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        Channel channel = nettyChannelContext.channel();
        // The port arrives as a string and is parsed further down. A null or non-numeric value
        // makes Integer.parseInt throw NumberFormatException before any connection is attempted.
        String targetPortString = nettyProxyMsg.targetPort();                       //目标客户端的端口
        String targetIpString = nettyProxyMsg.targetIp();
        byte[] data = nettyProxyMsg.getData();
        byte[] clientId = nettyProxyMsg.getClientId();

        // The bean map's values are copied into a new list, so the list passed on does not depend
        // on the map the context returned.
        List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList = new ArrayList<>(SpringContextHolder.getApplicationContext().getBeansOfType(HandleChannelTypeAdvanced.class).values());       //获取所有的advanced
        NettyClientProperties nettyClientProperties = SpringContextHolder.getBean(NettyClientProperties.class);


        // 这里起一个tcp客户端连接客户端3
        NettyHttpClientProxyClient nettyHttpClientProxyClient = new NettyHttpClientProxyClient();

        nettyHttpClientProxyClient.setSsl(false);                                       //未认证
        nettyHttpClientProxyClient.setTargetIp(targetIpString);                                    //代理的地址
        nettyHttpClientProxyClient.setTargetPort(Integer.parseInt(targetPortString));                                //代理的端口
        // The client id bytes are turned into a string using the platform default charset.
        nettyHttpClientProxyClient.setTargetClientId(new String(clientId));//客户端id
        nettyHttpClientProxyClient.setHandleChannelTypeAdvancedList(handleChannelTypeAdvancedList);//所有的advanced
        nettyHttpClientProxyClient.setNettyClientProperties(nettyClientProperties);             //相同属性
        nettyHttpClientProxyClient.setData(data);                                               // 带有默认的响应数据



        // This is called last, after every setter, so buildTransferServer gets a fully configured
        // client together with the channel the request arrived on.
        NettyHttpClientProxyClientProxySocket.buildTransferServer(nettyHttpClientProxyClient,channel);

    }
}
