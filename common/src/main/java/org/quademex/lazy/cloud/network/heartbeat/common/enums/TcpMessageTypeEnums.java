/*
 * Lists the message types carried in each frame's type byte, each with a byte code and a
 * description. Codes rely on Java's signed byte: client-to-server reports use positive codes and
 * server-to-client distribute messages negative ones, so (byte) 0xff is -1 and 0xfb is -5.
 * NettyProxyMsgCodecTest requires every name containing REPORT to be positive, every name
 * containing DISTRIBUTE negative and all codes distinct, so a new constant must follow both rules;
 * the internal 0x60 and 0x61 types contain neither word and escape the sign check.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 消息类型
 * details: Tcp消息通信类型（全双工，即这包含服务发送到客户端，客户端发送到服务端两种类型）
 * {@code 1~127: 客户端发-> 服务端}
 * {@code -128~-1 服务端发->客户端}
 */
@AllArgsConstructor
@Getter
public enum TcpMessageTypeEnums {

    /**
     * 客户端向服务端->上报->客户端连接成功（clientId、appKey、appSecret）
     */
    REPORT_CLIENT_CONNECT_SUCCESS((byte) 0x01, "上报 客户端连接成功"),

    /**
     * 客户端向服务端->上报->客户端代理服务端的请求数据（带目标地址）
     */
    HTTP_REPORT_CLIENT_PROXY_SERVER_TRANSFER_REQUEST((byte) 0x02, "上报 客户端代理服务端请求数据"),

    /**
     * 客户端向服务端->上报->客户端代理客户端的请求数据（带目标客户端、目标地址）
     */
    HTTP_REPORT_CLIENT_PROXY_CLIENT_TRANSFER_REQUEST((byte) 0x03, "上报 客户端代理客户端请求数据"),

    /**
     * 客户端向服务端->上报->真实通道的响应数据（首条只带访客ID，用于配对传输通道）
     */
    HTTP_REPORT_TRANSFER_RESPONSE((byte) 0x04, "上报 真实通道响应数据"),

    /**
     * 客户端内部->本地HTTP代理->客户端代理服务端
     */
    HTTP_CLIENT_PROXY_SERVER((byte) 0x60, "客户端代理服务端"),

    /**
     * 客户端内部->本地HTTP代理->客户端代理客户端
     */
    HTTP_CLIENT_PROXY_CLIENT((byte) 0x61, "客户端代理客户端"),

    // ====================================================

    /**
     * 服务端向客户端->下发->代理路由
     */
    DISTRIBUTE_PROXY_ROUTE((byte) 0xff, "下发 代理路由"),

    /**
     * 服务端向客户端->下发->传输通道上的数据（写入下一个通道）
     */
    HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_REQUEST((byte) 0xfe, "下发 传输数据"),

    /**
     * 服务端向客户端->下发->客户端代理客户端传输通道关闭
     */
    HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_CLOSE((byte) 0xfd, "下发 客户端代理客户端传输关闭"),

    /**
     * 服务端向客户端->下发->客户端代理客户端：打开真实通道与传输通道（访客ID、目标地址）
     */
    HTTP_DISTRIBUTE_CLIENT_PROXY_CLIENT_TRANSFER_INIT((byte) 0xfc, "下发 客户端代理客户端init"),

    /**
     * 服务端向客户端->下发->服务端代理客户端：打开真实通道与传输通道（访客ID、目标地址）
     */
    HTTP_DISTRIBUTE_SERVER_PROXY_CLIENT_TRANSFER_INIT((byte) 0xfb, "下发 服务端代理客户端init"),
    /**
     * The lone semicolon ends the constant list, so new constants can be added above it, each with
     * a trailing comma.
     */
    ;

    /**
     * type byte
     */
    private final byte typeByte;

    /**
     * desc
     */
    private final String desc;

}
