/*
 * Writes each byte[] to the channel unchanged, adding no length or type, so the peer receives the
 * exact bytes.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.encoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * 真实通道的原始数据编码：byte[] 原样写出（ByteBuf 直接透过）
 */
public class TransferEncoder extends MessageToByteEncoder<byte[]> {

    @Override
    protected void encode(ChannelHandlerContext ctx, byte[] msg, ByteBuf out) {
        out.writeBytes(msg);
    }
}
