/*
 * Builds the client-side half of a proxied connection on the client that owns the target: it opens
 * a transfer channel to the server that sent the init message and a real channel to the target. It
 * then pairs the two, and gates reading with autoRead so that no server data is read before the
 * target is connected.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.netty.proxy.http.socket;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;

import lombok.extern.slf4j.Slf4j;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.utils.ChannelAttributeKeyUtils;

/**
 * 被代理的客户端（服务端代理客户端、客户端代理客户端的目标客户端）：建立到服务端的传输通道与到目标地址的真实通道
 */
@Slf4j
public class NettyHttpProxyClientRealSocket {

    /**
     * 先连接下发消息的服务端，用访客ID配对传输通道（暂停读取）；再连接目标地址，两通道互为下一个通道后恢复读取；目标连接失败关闭传输通道
     *
     * @param heartbeatChannel 收到 init 消息的心跳通道
     * @param nettyProxyMsg    init 消息（访客ID、目标地址）
     * @param realFilter       真实通道初始化器
     * @param transferFilter   传输通道初始化器
     */
    public static void buildRealServer(Channel heartbeatChannel, NettyProxyMsg nettyProxyMsg, ChannelHandler realFilter, ChannelHandler transferFilter) {
        // Connects back to the address of the heartbeat channel, meaning the same server that sent
        // the init message.
        NettyHttpClientProxyServerProxySocket.bootstrap(heartbeatChannel, transferFilter)
                .connect(heartbeatChannel.remoteAddress())
                .addListener((ChannelFutureListener) transferFuture -> {
                    if (!transferFuture.isSuccess()) {
                        // Only logged: no real channel is opened, and nothing is closed here.
                        log.error("访客 {} 的传输通道连接服务端失败", nettyProxyMsg.visitorId(), transferFuture.cause());
                        return;
                    }
                    Channel transferChannel = transferFuture.channel();
                    // Pauses reads until the real channel exists, so forwarded visitor bytes wait
                    // in the socket.
                    transferChannel.config().setAutoRead(false);
                    // The pairing message carries only the visitor id from the init message, which
                    // lets the server match this channel to its visitor.
                    transferChannel.writeAndFlush(new NettyProxyMsg()
                            .setType(TcpMessageTypeEnums.HTTP_REPORT_TRANSFER_RESPONSE.getTypeByte())
                            .visitorId(nettyProxyMsg.visitorId()));
                    // targetPort is parsed from text, for example "8080" becomes 8080. A
                    // non-numeric value throws inside this listener before any target connect.
                    NettyHttpClientProxyServerProxySocket.bootstrap(heartbeatChannel, realFilter)
                            .connect(nettyProxyMsg.targetIp(), Integer.parseInt(nettyProxyMsg.targetPort()))
                            .addListener((ChannelFutureListener) realFuture -> {
                                if (!realFuture.isSuccess()) {
                                    // Closing the transfer channel tells the server that this
                                    // visitor's route failed.
                                    transferChannel.close();
                                    return;
                                }
                                // After pairing, bytes flow both ways through NettyHttpRealHandler
                                // and NettyHttpTransferHandler.
                                ChannelAttributeKeyUtils.buildNextChannel(transferChannel, realFuture.channel());
                                // Reading resumes only once the target connection is in place.
                                transferChannel.config().setAutoRead(true);
                            });
                });
    }
}
