package org.quademex.lazy.cloud.network.heartbeat.server;

import ch.qos.logback.classic.Level;
import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.AttributeKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.NettyProxyMsgDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.NettyProxyMsgEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;
import org.slf4j.LoggerFactory;

/**
 * 心跳服务端替身（stand-in）
 * <p>
 * 真实的心跳服务端是另一个程序，这里不重建。这是供客户端运行与测试的最小替身，使用公共编解码：
 * 按连接上报登记客户端（不校验令牌），下发命令行给出的路由，客户端代理服务端时连接目标，
 * 客户端代理客户端与服务端代理客户端时按访客ID配对传输通道，双向转发数据并传递关闭。
 * <p>
 * 启动：{@code java -jar heartbeat-server-1.0.0-exec.jar PORT [VIRTUAL_IP:VIRTUAL_PORT=[CLIENT_ID@]TARGET_IP:TARGET_PORT]... [VISITOR_PORT=CLIENT_ID@TARGET_IP:TARGET_PORT]...}
 */
@Slf4j
public class HeartbeatServerStandIn {

    static {
        // 单独运行时日志默认为 DEBUG，在 Netty 初始化前调为 INFO
        ((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(org.slf4j.Logger.ROOT_LOGGER_NAME)).setLevel(Level.INFO);
    }

    /**
     * 原始数据通道（目标、访客）
     */
    private static final AttributeKey<Boolean> RAW = AttributeKey.valueOf("RAW");

    /**
     * 目标客户端的传输通道（客户端代理客户端）：对端关闭时下发关闭消息
     */
    private static final AttributeKey<Boolean> CLOSE_BY_MESSAGE = AttributeKey.valueOf("CLOSE_BY_MESSAGE");

    private final EventLoopGroup eventLoopGroup = new NioEventLoopGroup();

    /**
     * 已连接的客户端（clientId -> 心跳通道）
     */
    private final Map<String, Channel> clients = new ConcurrentHashMap<>();

    /**
     * 等待配对的一方（visitorId -> 等待）
     */
    private final Map<String, Pending> pendings = new ConcurrentHashMap<>();

    private final List<String> routes = new ArrayList<>();

    private record Pending(Channel channel, byte[] data, boolean closeByMessage) {
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]), List.of(args).subList(1, args.length));
    }

    /**
     * 启动（测试可在进程内调用），参数同命令行
     */
    public static HeartbeatServerStandIn start(int port, List<String> rules) {
        HeartbeatServerStandIn server = new HeartbeatServerStandIn();
        server.bind(port, new ChannelInitializer<SocketChannel>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                ch.pipeline().addLast(new NettyProxyMsgDecoder(Integer.MAX_VALUE, 0, 4, -4, 0), new NettyProxyMsgEncoder(),
                        new SimpleChannelInboundHandler<NettyProxyMsg>() {
                            @Override
                            protected void channelRead0(ChannelHandlerContext ctx, NettyProxyMsg msg) {
                                server.onMessage(ctx.channel(), msg);
                            }

                            @Override
                            public void channelInactive(ChannelHandlerContext ctx) {
                                server.onClose(ctx.channel());
                            }
                        });
            }
        });
        for (String rule : rules) {
            String[] sides = rule.split("=", 2);
            if (sides[0].chars().allMatch(Character::isDigit)) {
                String[] target = parseTarget(sides[1]);
                server.bind(Integer.parseInt(sides[0]), server.rawInitializer(visitor -> server.requestClient(target,
                        TcpMessageTypeEnums.HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_INIT, new Pending(visitor, null, false))));
            } else {
                server.routes.add(rule);
            }
        }
        return server;
    }

    public void stop() {
        eventLoopGroup.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }

    private void bind(int port, ChannelInitializer<SocketChannel> initializer) {
        new ServerBootstrap().group(eventLoopGroup).channel(NioServerSocketChannel.class).childHandler(initializer).bind(port).syncUninterruptibly();
        log.info("服务端替身监听端口 {}", port);
    }

    /**
     * 原始数据通道：读到的数据转发给下一个通道；onActive 不为空时暂停读取并调用
     */
    private ChannelInitializer<SocketChannel> rawInitializer(Consumer<Channel> onActive) {
        return new ChannelInitializer<>() {
            @Override
            protected void initChannel(SocketChannel ch) {
                ch.attr(RAW).set(true);
                ch.pipeline().addLast(new SimpleChannelInboundHandler<ByteBuf>() {
                    @Override
                    public void channelActive(ChannelHandlerContext ctx) {
                        if (onActive != null) {
                            ctx.channel().config().setAutoRead(false);
                            onActive.accept(ctx.channel());
                        }
                    }

                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf buf) {
                        forward(ChannelAttributeKeyUtils.getNextChannel(ctx.channel()), ByteBufUtil.getBytes(buf));
                    }

                    @Override
                    public void channelInactive(ChannelHandlerContext ctx) {
                        onClose(ctx.channel());
                    }
                });
            }
        };
    }

    private void onMessage(Channel channel, NettyProxyMsg msg) {
        Channel nextChannel = ChannelAttributeKeyUtils.getNextChannel(channel);
        byte type = msg.getType();
        if (type == TcpMessageTypeEnums.REPORT_CLIENT_CONNECT_SUCCESS.getTypeByte()) {
            String clientId = new String(msg.getClientId());
            clients.put(clientId, channel);
            log.info("客户端 {} 已连接，下发 {} 条路由", clientId, routes.size());
            routes.forEach(route -> channel.writeAndFlush(routeMsg(route)));
        } else if (nextChannel != null) {
            forward(nextChannel, msg.getData());
        } else if (type == TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_SERVER_TRANSFER_REQUEST.getTypeByte()) {
            channel.config().setAutoRead(false);
            new Bootstrap().group(channel.eventLoop()).channel(NioSocketChannel.class).handler(rawInitializer(null))
                    .connect(msg.targetIp(), Integer.parseInt(msg.targetPort()))
                    .addListener((ChannelFutureListener) future -> {
                        if (future.isSuccess()) {
                            pair(channel, future.channel(), msg.getData());
                        } else {
                            log.warn("连接目标 {}:{} 失败", msg.targetIp(), msg.targetPort());
                            channel.close();
                        }
                    });
        } else if (type == TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_CLIENT_TRANSFER_REQUEST.getTypeByte()) {
            channel.config().setAutoRead(false);
            requestClient(new String[]{new String(msg.getClientId()), msg.targetIp(), msg.targetPort()},
                    TcpMessageTypeEnums.HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_INIT, new Pending(channel, msg.getData(), true));
        } else if (type == TcpMessageTypeEnums.HTTP_REPORT_TRANSFER_RESPONSE.getTypeByte()) {
            Pending pending = pendings.remove(String.valueOf(msg.visitorId()));
            if (pending == null) {
                channel.close();
                return;
            }
            if (pending.closeByMessage()) {
                channel.attr(CLOSE_BY_MESSAGE).set(true);
            }
            pair(pending.channel(), channel, pending.data());
        }
    }

    /**
     * 请客户端打开真实通道与传输通道；客户端未连接时关闭等待的通道
     */
    private void requestClient(String[] target, TcpMessageTypeEnums type, Pending pending) {
        Channel client = clients.get(target[0]);
        if (client == null || !client.isActive()) {
            log.warn("客户端 {} 未连接", target[0]);
            pending.channel().close();
            return;
        }
        String visitorId = UUID.randomUUID().toString();
        pendings.put(visitorId, pending);
        client.writeAndFlush(new NettyProxyMsg().setType(type.getTypeByte()).visitorId(visitorId).targetIp(target[1]).targetPort(target[2]));
    }

    private static void pair(Channel channel, Channel nextChannel, byte[] data) {
        ChannelAttributeKeyUtils.buildNextChannel(channel, nextChannel);
        if (data != null) {
            forward(nextChannel, data);
        }
        channel.config().setAutoRead(true);
    }

    private void onClose(Channel channel) {
        clients.values().remove(channel);
        Channel nextChannel = ChannelAttributeKeyUtils.getNextChannel(channel);
        if (nextChannel == null) {
            return;
        }
        if (Boolean.TRUE.equals(nextChannel.attr(CLOSE_BY_MESSAGE).get())) {
            nextChannel.writeAndFlush(new NettyProxyMsg().setType(TcpMessageTypeEnums.HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_CLOSE.getTypeByte()));
        } else {
            nextChannel.close();
        }
    }

    private static void forward(Channel channel, byte[] data) {
        if (channel == null) {
            return;
        }
        if (Boolean.TRUE.equals(channel.attr(RAW).get())) {
            channel.writeAndFlush(Unpooled.wrappedBuffer(data));
        } else {
            channel.writeAndFlush(new NettyProxyMsg().setType(TcpMessageTypeEnums.HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_REQUEST.getTypeByte()).setData(data));
        }
    }

    /**
     * 路由消息，data 为虚拟地址
     */
    private static NettyProxyMsg routeMsg(String route) {
        String[] sides = route.split("=", 2);
        String[] target = parseTarget(sides[1]);
        return new NettyProxyMsg()
                .setType(TcpMessageTypeEnums.DISTRIBUTE_PROXY_ROUTE.getTypeByte())
                .setClientId(target[0] == null ? null : target[0].getBytes())
                .targetIp(target[1])
                .targetPort(target[2])
                .setData(sides[0].getBytes());
    }

    /**
     * {@code [CLIENT_ID@]TARGET_IP:TARGET_PORT} -> {clientId 或 null, targetIp, targetPort}
     */
    private static String[] parseTarget(String target) {
        int at = target.indexOf('@');
        int colon = target.lastIndexOf(':');
        return new String[]{at < 0 ? null : target.substring(0, at), target.substring(at + 1, colon), target.substring(colon + 1)};
    }
}
