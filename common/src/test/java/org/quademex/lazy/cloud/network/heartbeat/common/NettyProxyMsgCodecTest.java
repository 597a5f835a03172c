/*
 * Tests the shared codec and the message type table. One case encodes two messages, feeds their
 * bytes to the decoder split across two reads and checks both decode equal to the originals; the
 * other checks the sign rule and uniqueness of type codes in both message type enums.
 */
package org.quademex.lazy.cloud.network.heartbeat.common;

import static org.assertj.core.api.Assertions.assertThat;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload.NettyProxyMsg;
import org.quademex.lazy.cloud.network.heartbeat.common.decoder.NettyProxyMsgDecoder;
import org.quademex.lazy.cloud.network.heartbeat.common.encoder.NettyProxyMsgEncoder;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.UdpMessageTypeEnums;

class NettyProxyMsgCodecTest {

    @Test
    void framesSurviveSplitReads() {
        // Every field is filled; decoded equality holds because Lombok's generated equals compares
        // the arrays by content.
        NettyProxyMsg full = new NettyProxyMsg().setType(TcpMessageTypeEnums.HTTP_REPORT_CLIENT_PROXY_CLIENT_TRANSFER_REQUEST.getTypeByte())
                .setClientId("client".getBytes()).targetIp("127.0.0.1").targetPort("80").visitorId("v1").setData("GET / HTTP/1.1".getBytes());
        // All fields left null with empty data; after decoding, clientId is null from its zero
        // length and data is an empty array, so it still equals.
        NettyProxyMsg empty = new NettyProxyMsg().setType(TcpMessageTypeEnums.DISTRIBUTE_PROXY_ROUTE.getTypeByte());
        EmbeddedChannel encoder = new EmbeddedChannel(new NettyProxyMsgEncoder());
        encoder.writeOutbound(full, empty);
        ByteBuf first = encoder.readOutbound();
        ByteBuf second = encoder.readOutbound();
        // The frame's first int equals its whole size, showing the length counts itself.
        assertThat(first.getInt(0)).isEqualTo(first.readableBytes());

        // Settings match the encoder: the -4 adjustment takes back the four length bytes the value
        // already includes.
        EmbeddedChannel decoder = new EmbeddedChannel(new NettyProxyMsgDecoder(Integer.MAX_VALUE, 0, 4, -4, 0));
        ByteBuf all = first.alloc().buffer().writeBytes(first).writeBytes(second);
        // Seven bytes hold the length, type and part of the next field but no whole frame, so
        // nothing may come out yet; readRetainedSlice also advances all, so the next write sends
        // only the rest.
        decoder.writeInbound(all.readRetainedSlice(7));
        assertThat((Object) decoder.readInbound()).isNull();
        decoder.writeInbound(all);
        // Both messages come out in order, the first completed across two reads and the second
        // whole within one.
        assertThat(List.of(decoder.readInbound(), decoder.readInbound())).containsExactly(full, empty);
    }

    @Test
    void messageTypesFollowTheSignRule() {
        record Type(String name, byte code) {
        }
        List<Type> types = Stream.concat(
                Arrays.stream(TcpMessageTypeEnums.values()).map(type -> new Type(type.name(), type.getTypeByte())),
                Arrays.stream(UdpMessageTypeEnums.values()).map(type -> new Type(type.name(), type.getTypeByte()))).toList();
        // Only names containing REPORT or DISTRIBUTE are checked; others may have either sign.
        for (Type type : types) {
            if (type.name().contains("REPORT")) {
                assertThat(type.code()).as(type.name()).isPositive();
            } else if (type.name().contains("DISTRIBUTE")) {
                assertThat(type.code()).as(type.name()).isNegative();
            }
        }
        // Collecting codes into a set and comparing sizes fails if two constants share a byte.
        assertThat(new HashSet<>(Arrays.stream(TcpMessageTypeEnums.values()).map(TcpMessageTypeEnums::getTypeByte).toList())).hasSize(TcpMessageTypeEnums.values().length);
        assertThat(new HashSet<>(Arrays.stream(UdpMessageTypeEnums.values()).map(UdpMessageTypeEnums::getTypeByte).toList())).hasSize(UdpMessageTypeEnums.values().length);
    }
}
