/*
 * Splits whatever raw bytes a channel reads into byte[] chunks no longer than chunkSize, the
 * smaller of the two constructor limits, with no framing applied.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.decoder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * 真实通道的原始数据解码：读到的字节按块（不超过 min(maxFrameLength, bufferSize)）输出为 byte[]
 */
public class TransferDecoder extends ByteToMessageDecoder {

    private final int chunkSize;

    public TransferDecoder(int maxFrameLength, int bufferSize) {
        this.chunkSize = Math.min(maxFrameLength, bufferSize);
    }

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        while (in.isReadable()) {
            // With a 10 MiB chunkSize, 25 MiB readable gives arrays of 10, 10 and 5 MiB.
            int length = Math.min(in.readableBytes(), chunkSize);
            out.add(ByteBufUtil.getBytes(in, in.readerIndex(), length));
            in.skipBytes(length);
        }
    }
}
