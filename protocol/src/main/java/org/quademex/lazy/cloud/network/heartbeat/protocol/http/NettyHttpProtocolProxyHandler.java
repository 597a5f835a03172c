/*
 * Handles a visitor connection to the local HTTP proxy. Bytes are buffered until the first request
 * head ends, the Host header selects a route from RouteContext, and one NettyProxyMsg with the
 * rewritten head goes to the ChannelTypeAdapter. Once the channel has a next channel linked, later
 * bytes are written straight to it, and closing the visitor closes that linked channel.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.http;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.ClientProxyRoute;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.ProxyRoute;
import org.quademex.lazy.cloud.network.heartbeat.protocol.route.RouteContext;

/**
 * HTTP代理的访客通道处理
 * <p>
 * 读完第一个请求头后按 Host 查路由，交给通道适配器建立传输通道；之后的数据经传输通道转发
 */
public class NettyHttpProtocolProxyHandler extends SimpleChannelInboundHandler<byte[]> {

    /**
     * Multiline and case-insensitive: "Host: a.test:8080" captures a.test and 8080; the port group
     * is absent when no port follows.
     */
    private static final Pattern HOST = Pattern.compile("(?im)^Host:[ \\t]*([^\\s:]+)(?::(\\d+))?[ \\t]*$");

    /**
     * 代理请求的绝对地址（http://host:port），转发给目标时去掉
     */
    private static final Pattern ABSOLUTE_URI = Pattern.compile("^(\\S+ )http://[^/\\s]*");

    private final ChannelTypeAdapter channelTypeAdapter;

    /**
     * 未读完的请求头
     */
    private String head = "";

    public NettyHttpProtocolProxyHandler(ChannelTypeAdapter channelTypeAdapter) {
        this.channelTypeAdapter = channelTypeAdapter;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, byte[] bytes) {
        Channel nextChannel = ChannelAttributeKeyUtils.getNextChannel(ctx.channel());
        if (nextChannel != null) {
            nextChannel.writeAndFlush(bytes);
            return;
        }
        // ISO-8859-1 maps each byte to one char, so the head turns back into identical bytes when
        // set as data.
        head += new String(bytes, StandardCharsets.ISO_8859_1);
        // Until the blank line ending the head arrives, keep buffering and send nothing.
        int headEnd = head.indexOf("\r\n\r\n");
        if (headEnd < 0) {
            return;
        }
        Matcher host = HOST.matcher(head.substring(0, headEnd));
        // A head with no Host line closes the visitor connection.
        if (!host.find()) {
            ctx.close();
            return;
        }
        String ip = host.group(1);
        // Port defaults to 80 when the Host line has none.
        String port = host.group(2) == null ? "80" : host.group(2);
        ProxyRoute route = RouteContext.getRoute(ip, port);
        NettyProxyMsg nettyProxyMsg = new NettyProxyMsg()
                .setType(TcpMessageTypeEnums.HTTP_CLIENT_PROXY_SERVER.getTypeByte())
                .targetIp(route == null ? ip : route.getTargetIp())
                .targetPort(route == null ? port : route.getTargetPort())
                .setData(ABSOLUTE_URI.matcher(head).replaceFirst("$1").getBytes(StandardCharsets.ISO_8859_1));
        // Only a ClientProxyRoute switches the type and adds the target client's id; other routes
        // and no route keep HTTP_CLIENT_PROXY_SERVER.
        if (route instanceof ClientProxyRoute clientProxyRoute) {
            nettyProxyMsg.setType(TcpMessageTypeEnums.HTTP_CLIENT_PROXY_CLIENT.getTypeByte())
                    .setClientId(clientProxyRoute.getTargetClientId().getBytes());
        }
        // Cleared before handing off, so if no next channel gets linked, later bytes start a fresh
        // head.
        head = "";
        channelTypeAdapter.handler(ctx.channel(), nettyProxyMsg);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        ChannelAttributeKeyUtils.closeNextChannel(ctx.channel());
        super.channelInactive(ctx);
    }
}
