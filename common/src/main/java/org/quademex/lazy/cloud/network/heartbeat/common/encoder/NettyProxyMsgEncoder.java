/*
 * Writes a NettyProxyMsg as one frame: a length placeholder, the type byte, four int-prefixed
 * fields and then the raw data, in exactly the order NettyProxyMsgDecoder reads them back.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.encoder;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.nio.charset.StandardCharsets;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;

/**
 * 消息编码，格式见 {@link NettyProxyMsg}
 */
public class NettyProxyMsgEncoder extends MessageToByteEncoder<NettyProxyMsg> {

    @Override
    protected void encode(ChannelHandlerContext ctx, NettyProxyMsg msg, ByteBuf out) {
        int start = out.writerIndex();
        // Placeholder, overwritten at the end once the frame size is known.
        out.writeInt(0);
        out.writeByte(msg.getType());
        writeField(out, msg.getClientId());
        writeField(out, msg.targetIp());
        writeField(out, msg.targetPort());
        writeField(out, msg.visitorId());
        if (msg.getData() != null) {
            out.writeBytes(msg.getData());
        }
        // The length counts itself: a message with only a type gives 4 + 1 + 4 * 4 = 21.
        out.setInt(start, out.writerIndex() - start);
    }

    private static void writeField(ByteBuf out, String field) {
        writeField(out, field == null ? null : field.getBytes(StandardCharsets.UTF_8));
    }

    private static void writeField(ByteBuf out, byte[] field) {
        // Null and empty both write 0, which the decoder reads back as null.
        out.writeInt(field == null ? 0 : field.length);
        if (field != null) {
            out.writeBytes(field);
        }
    }
}
