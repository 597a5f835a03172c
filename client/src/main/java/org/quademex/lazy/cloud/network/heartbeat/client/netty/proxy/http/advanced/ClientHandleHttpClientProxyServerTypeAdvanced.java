/*
 * Handles a request to proxy from this client to a server-side target. It builds a
 * NettyHttpClientProxyServer from the message's target IP, port and data, plus every
 * HandleChannelTypeAdvanced bean and the shared client properties. It then passes that object and
 * the receiving channel to NettyHttpClientProxyServerProxySocket.buildTransferServer. Unlike the
 * client-to-client handler, no target client id is read or set.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.advanced;

import io.netty.channel.Channel;

import java.util.ArrayList;
import java.util.List;

import org.quademex.lazy.cloud.network.heartbeat.client.config.NettyClientProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.NettyHttpClientProxyServer;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket.NettyHttpClientProxyServerProxySocket;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.HandleChannelTypeAdvanced;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyChannelContext;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.proxy.http.AbstractHttpClientProxyServerTypeAdvanced;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Role;
import org.wu.framework.spring.utils.SpringContextHolder;

/**
 * 处理连接tcp制定端口的服务端
 *
 */
@Role(value= BeanDefinition.ROLE_INFRASTRUCTURE)
public class ClientHandleHttpClientProxyServerTypeAdvanced extends AbstractHttpClientProxyServerTypeAdvanced<NettyProxyMsg> {

    /**
     * 处理这种类型的数据 此处是第一层接受数据，一般都是一些请求，此时可以添加对请求日志的详细记录
     *
     * @param nettyChannelContext
     * @param nettyProxyMsg
     */
    @Override
    protected void doHandler(NettyChannelContext nettyChannelContext, NettyProxyMsg nettyProxyMsg) {
        Channel channel = nettyChannelContext.channel();
        // The target port comes as a string. Integer.parseInt throws NumberFormatException for a
        // null or non-numeric value, so nothing is built in that case.
        String targetPortString = nettyProxyMsg.targetPort();
        String targetIpString = nettyProxyMsg.targetIp();
        byte[] data = nettyProxyMsg.getData();


        // All HandleChannelTypeAdvanced beans are fetched from the application context on every
        // call and copied into a fresh list.
        List<HandleChannelTypeAdvanced> handleChannelTypeAdvancedList = new ArrayList<>(SpringContextHolder.getApplicationContext().getBeansOfType(HandleChannelTypeAdvanced.class).values());       //获取所有的advanced
        NettyClientProperties nettyClientProperties = SpringContextHolder.getBean(NettyClientProperties.class);

        // 这里起一个tcp服务端接受数据
        NettyHttpClientProxyServer nettyHttpClientProxyServer = new NettyHttpClientProxyServer();//连接tcp类型

        nettyHttpClientProxyServer.setSsl(false);                                       //未认证
        nettyHttpClientProxyServer.setTargetIp(targetIpString);                                    //代理的地址
        nettyHttpClientProxyServer.setTargetPort(Integer.parseInt(targetPortString));                                //代理的端口
        nettyHttpClientProxyServer.setHandleChannelTypeAdvancedList(handleChannelTypeAdvancedList);//所有的advanced
        nettyHttpClientProxyServer.setNettyClientProperties(nettyClientProperties);             //相同属性
        nettyHttpClientProxyServer.setData(data);                                               // 带有默认的响应数据

        // This runs only after all setters, so buildTransferServer sees a complete configuration
        // along with the channel the request came in on.
        NettyHttpClientProxyServerProxySocket.buildTransferServer(nettyHttpClientProxyServer,channel);

    }
}
