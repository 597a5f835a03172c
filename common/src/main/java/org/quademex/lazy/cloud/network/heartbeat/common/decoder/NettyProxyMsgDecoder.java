/*
 * Turns the inbound byte stream into NettyProxyMsg objects. The LengthFieldBasedFrameDecoder
 * superclass first cuts one complete frame using the constructor's settings, then decode reads the
 * fields in the order NettyProxyMsgEncoder writes them. Each readField or readString call consumes
 * one int-prefixed field, so the read order must stay in step with the encoder.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.decoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.nio.charset.StandardCharsets;

import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;

/**
 * 消息解码：按长度字段切帧，格式见 {@link NettyProxyMsg}，长度为0的字段解为null
 */
public class NettyProxyMsgDecoder extends LengthFieldBasedFrameDecoder {

    public NettyProxyMsgDecoder(int maxFrameLength, int lengthFieldOffset, int lengthFieldLength, int lengthAdjustment, int initialBytesToStrip) {
        super(maxFrameLength, lengthFieldOffset, lengthFieldLength, lengthAdjustment, initialBytesToStrip);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        // Null until a whole frame is buffered; with the settings (max, 0, 4, -4, 0) a length
        // value of 40 yields a 40-byte frame, length int included.
        ByteBuf frame = (ByteBuf) super.decode(ctx, in);
        if (frame == null) {
            return null;
        }
        try {
            // The length int stays in the frame because initialBytesToStrip is 0, so it is skipped
            // before the type byte.
            frame.skipBytes(4);
            return new NettyProxyMsg()
                    .setType(frame.readByte())
                    .setClientId(readField(frame))
                    .targetIp(readString(frame))
                    .targetPort(readString(frame))
                    .visitorId(readString(frame))
                    .setData(ByteBufUtil.getBytes(frame));
        } finally {
            // The extracted frame belongs to this method; finally releases it even when a field
            // read runs past the end.
            frame.release();
        }
    }

    private static byte[] readField(ByteBuf frame) {
        int length = frame.readInt();
        // Zero length decodes to null, so an empty string or array sent by the encoder comes back
        // as null, not empty.
        if (length == 0) {
            return null;
        }
        byte[] field = new byte[length];
        frame.readBytes(field);
        return field;
    }

    private static String readString(ByteBuf frame) {
        byte[] field = readField(frame);
        return field == null ? null : new String(field, StandardCharsets.UTF_8);
    }
}
