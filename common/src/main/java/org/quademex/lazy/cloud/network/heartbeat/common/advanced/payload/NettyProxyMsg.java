package org.quademex.lazy.cloud.network.heartbeat.common.advanced.payload;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 通信消息
 * <p>
 * 帧格式：{@code [int 长度(含自身)][byte 类型][int n][clientId][int n][targetIp][int n][targetPort][int n][visitorId][data 至末尾]}
 */
@Data
@Accessors(chain = true)
public class NettyProxyMsg {

    /**
     * 消息类型 {@link org.quademex.lazy.cloud.network.heartbeat.common.enums.TcpMessageTypeEnums}
     */
    private byte type;

    /**
     * 客户端ID
     */
    private byte[] clientId;

    /**
     * 目标地址
     */
    @Accessors(fluent = true, chain = true)
    private String targetIp;

    /**
     * 目标端口
     */
    @Accessors(fluent = true, chain = true)
    private String targetPort;

    /**
     * 访客ID
     */
    @Accessors(fluent = true, chain = true)
    private String visitorId;

    /**
     * 数据
     */
    private byte[] data = new byte[0];
}
