/*
 * Defines the set of UDP message kinds that client and server exchange, and gives each one a
 * single type byte plus a readable description. Lombok's @AllArgsConstructor builds the
 * constructor that takes each constant's two arguments, and @Getter exposes typeByte and desc. The
 * listed values fall into three groups: the heartbeat at 0, client-reported kinds from 0x40 to
 * 0x55 (positive bytes), and server-distributed kinds written as 0xc0 down to 0xaa. The
 * server-distributed values wrap to negative numbers when cast to byte; for example, (byte) 0xc0
 * is 192 - 256 = -64, and (byte) 0xaa is -86. No two constants share a byte, so the byte alone
 * identifies the kind.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.enums;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 消息类型
 * details: Udp消息通信类型（全双工，即这包含服务发送到客户端，客户端发送到服务端两种类型）
 * {@code 1~127: 客户端发-> 服务端}
 * {@code -128~-1 服务端发->客户端}
 */
@AllArgsConstructor
@Getter
public enum UdpMessageTypeEnums {

    /**
     * 心跳类型
     */
    UDP_TYPE_HEARTBEAT((byte) 0x0, "心跳"),

    // ====================================================

    /**
     * UDP消息-客户端向服务端->上报->客户端连接成功
     */
    UDP_REPORT_CLIENT_CONNECT_SUCCESS((byte) 0x40, "UDP 上报 客户端连接成功"),

    /**
     * UDP消息-客户端向服务端上报->客户端断开连接
     */
    UDP_REPORT_CLIENT_DISCONNECTION((byte) 0x41, "UDP 上报 客户端断开连接"),

    /**
     * UDP消息-客户端向服务端上报->客户端暂存启动->(客户同时连接两个同时配置的服务-这种属于客户端）
     */
    UDP_REPORT_CLIENT_STAGING_OPENED((byte) 0x42, "UDP 上报 客户端暂存开启"),

    /**
     * UDP消息-客户端向服务端上报->客户端暂存关闭->(最后一个配置这种类型,server会清空前面所有同类型再进行配置-这种属于客户端）
     */
    UDP_REPORT_CLIENT_STAGING_CLOSED((byte) 0x43, "UDP 上报 客户端暂存关闭"),

    /**
     * UDP消息-客户端向服务端上报->客户端数据传输（内网穿透数据回传）
     */
    UDP_REPORT_CLIENT_TRANSFER((byte) 0x44, "UDP 上报 客户端数据传输（内网穿透数据回传）"),

    /**
     * UDP消息-客户端向服务端上-报->客户端创建需要代理的真实端口
     */
    UDP_REPORT_SINGLE_CLIENT_REAL_CONNECT((byte) 0x45, "UDP 上报 客户端创建需要代理的真实端口成功"),

    /**
     * UDP消息-客户端向服务端上报->客户端关闭代理服务通道
     */
    UDP_REPORT_SINGLE_CLIENT_CLOSE_VISITOR((byte) 0x46, "UDP 上报 客户端关闭一个访客通道"),

    /**
     * UDP消息-客户端向服务端上报->客户端消息到另一个客户端
     * details: 消息-主要用于告诉另一个所需要关闭那个客户端待代理的真实端口指令
     */
    UDP_REPORT_SINGLE_CLIENT_MESSAGE((byte) 0x47, "UDP 上报 客户端消息到另一个客户端"),

    /**
     * UDP消息-服务端->通道is active （不是具体的消息，主要用于判断客户端和服务端的连接是否正常）
     */
    UDP_SERVER_CHANNEL_ACTIVE((byte) 0x48, "服务端通道 is active"),

    /**
     * UDP消息-客户端向服务端上报->集群注册
     */
    UDP_REPORT_CLUSTER_NODE_REGISTER_MESSAGE((byte) 0x49, "UDP 上报 集群注册"),

    // ====================================================

    /**
     * UDP消息-客户端向服务端->上报->客户端穿透服务端数据传输通道连接成功
     */
    UDP_REPORT_CLIENT_TRANSFER_SERVER_PERMEATE_CHANNEL_CONNECTION_SUCCESSFUL((byte) 0x4a, "UDP 上报 客户端渗透服务端数据传输通道连接成功"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates server init info
     */
    UDP_REPORT_CLIENT_PERMEATE_SERVER_INIT((byte) 0x4b, "UDP 上报 客户端渗透服务端init信息"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates server close info
     */
    UDP_REPORT_CLIENT_PERMEATE_SERVER_CLOSE((byte) 0x4c, "UDP 上报 客户端渗透服务端init close 信息"),

    /**
     * UDP消息close->客户端类型-向服务端->Report->客户端穿透服务端->通信通道关闭（一般是hold链接超时，或者是请求响应完毕）
     */
    UDP_UDP_REPORT_CLIENT_PERMEATE_SERVER_TRANSFER_CLOSE((byte) 0x4d, "UDP 上报 客户端渗透服务端通信通道关闭"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates server communication transmission
     */
    UDP_REPORT_CLIENT_PERMEATE_SERVER_TRANSFER((byte) 0x4e, "UDP 上报 客户端渗透服务端通信传输"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates client init info
     */
    UDP_REPORT_CLIENT_PERMEATE_CLIENT_INIT((byte) 0x4f, "UDP 上报 客户端渗透客户端init信息"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates client close info
     */
    UDP_REPORT_CLIENT_PERMEATE_CLIENT_CLOSE((byte) 0x50, "UDP 上报 客户端渗透客户端init close 信息"),

    /**
     * UDP消息-客户端向服务端上-报->客户端穿透客户端数据传输通道连接成功
     */
    UDP_REPORT_CLIENT_TRANSFER_CLIENT_PERMEATE_CHANNEL_CONNECTION_SUCCESSFUL((byte) 0x51, "UDP 上报 客户端渗透客户端数据传输通道连接成功"),

    /**
     * UDP消息-客户端向服务端上报->客户端穿透客户端数据传输通道init成功
     */
    UDP_REPORT_CLIENT_TRANSFER_CLIENT_PERMEATE_CHANNEL_INIT_SUCCESSFUL((byte) 0x52, "UDP 上报 客户端渗透客户端数据传输通道init成功"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates client communication transmission
     */
    UDP_REPORT_CLIENT_TRANSFER_CLIENT_REQUEST((byte) 0x53, "UDP 上报客户端渗透客户端数据传输"),

    /**
     * UDP消息-客户端向服务端上-报->Report client permeates client communication result
     */
    UDP_REPORT_CLIENT_TRANSFER_CLIENT_RESPONSE((byte) 0x54, "UDP 上报客户端渗透客户端数据传输结果"),

    /**
     * UDP消息close->客户端类型-向服务端->Report->客户端穿透客户端->通信通道关闭（一般是hold链接超时，或者是请求响应完毕）
     */
    UDP_REPORT_CLIENT_PERMEATE_CLIENT_TRANSFER_CLOSE((byte) 0x55, "UDP 上报客户端渗透客户端通信通道关闭"),

    // ====================================================

    /**
     * UDP消息-服务向客户端端下-发->客户端接收连接成功通知
     */
    UDP_DISTRIBUTE_CLIENT_CONNECTION_SUCCESS_NOTIFICATION((byte) 0xc0, "UDP 下发 客户端接收连接成功通知"),

    /**
     * UDP消息-服务向客户端端下-发->客户端接收断开连接通知
     */
    UDP_DISTRIBUTE_CLIENT_DISCONNECTION_NOTIFICATION((byte) 0xbf, "UDP 下发 客户端断开连接通知"),

    /**
     * UDP消息-服务向客户端端下-发->客户端暂存启动->(客户同时连接两个同时配置的服务-这种属于客户端接收的）
     */
    UDP_DISTRIBUTE_CLIENT_STAGING_OPENED_NOTIFICATION((byte) 0xbe, "UDP 下发 客户端暂存开启通知"),

    /**
     * UDP消息-服务向客户端端下-发->客户端暂存关闭->(最后一个配置这种类型,server会清空前面所有同类型再进行配置-这种属于客户端接收的)
     */
    UDP_DISTRIBUTE_CLIENT_STAGING_CLOSED_NOTIFICATION((byte) 0xbd, "UDP 下发 客户端暂存关闭通知"),

    /**
     * UDP消息-服务向客户端端下-发->客户端接收数据传输（内网穿透数据发送）
     */
    UDP_DISTRIBUTE_CLIENT_TRANSFER((byte) 0xbc, "UDP 下发 客户端数据传输(内网穿透数据发送)"),

    /**
     * UDP消息-服务向客户端端下-发-客户端创建需要代理的真实端口
     */
    UDP_DISTRIBUTE_SINGLE_CLIENT_REAL_CONNECT((byte) 0xbb, "UDP 下发 客户端创建需要代理的真实端口"),

    /**
     * UDP消息-服务向客户端端下-发-客户端代理的真实端口自动读写
     */
    UDP_DISTRIBUTE_SINGLE_CLIENT_REAL_CONNECT_AUTO_READ((byte) 0xba, "UDP 下发 客户端代理的真实端口自动读写"),

    /**
     * UDP消息-服务向客户端端下-发-关闭代理服务通道
     */
    UDP_DISTRIBUTE_SINGLE_CLIENT_REAL_CLOSE_VISITOR((byte) 0xb9, "UDP 下发 客户端关闭代理服务通道"),


    /**
     * UDP消息-服务向客户端端下-发->单个客户端消息
     * details: 消息-主要用于通知给另外一个客户端，需要会传那一台客户端的待代理端口
     */
    UDP_DISTRIBUTE_SINGLE_CLIENT_MESSAGE((byte) 0xb8, "UDP 下发 客户端消息"),

    /**
     * UDP消息-客户端->通道is active （不是具体的消息，主要用于判断客户端和服务端的连接是否正常）
     */
    UDP_CLIENT_CHANNEL_ACTIVE((byte) 0xb7, "客户端通道 is active"),

    /**
     * UDP消息-服务向客户端端下-发->集群消息
     */
    UDP_DISTRIBUTE_CLUSTER_NODE_REGISTER_MESSAGE((byte) 0xb6, "UDP 下发 集群注册"),

    // ====================================================

    /**
     * UDP消息-服务向客户端端下-发->客户端穿透服务端数据传输通道连接成功
     */
    UDP_DISTRIBUTE_CLIENT_TRANSFER_SERVER_PERMEATE_CHANNEL_CONNECTION_SUCCESSFUL((byte) 0xb5, "UDP 下发 客户端渗透服务端数据传输通道连接成功"),

    /**
     * UDP消息-客户端向服务端Distribution->客户端穿透服务端init信息
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_SERVER_INIT((byte) 0xb4, "UDP 下发 客户端渗透服务端init信息"),

    /**
     * UDP消息close-客户端向服务端Distribution->客户端穿透服务端init close信息
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_SERVER_CLOSE((byte) 0xb3, "UDP 下发 客户端渗透服务端init close信息"),

    /**
     * UDP消息close-客户端向服务端Distribution->客户端穿透服务端通信通道关闭
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_SERVER_TRANSFER_CLOSE((byte) 0xb2, "UDP 下发 客户端渗透服务端通信通道关闭"),

    /**
     * UDP消息-客户端向服务端下-发->客户端穿透服务端通信传输
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_SERVER_TRANSFER((byte) 0xb1, "UDP 下发 客户端渗透服务端通信传输"),

    /**
     * UDP消息-客户端向服务端Distribution->Client permeates client init info
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_INIT((byte) 0xb0, "UDP 下发 客户端渗透客户端init信息"),

    /**
     * UDP消息close-客户端向服务端Distribution->客户端穿透客户端init close信息
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_CLOSE((byte) 0xaf, "UDP 下发 客户端渗透客户端init close信息"),

    /**
     * UDP消息-服务向客户端端下-发-客户端穿透客户端数据传输通道连接成功
     */
    UDP_DISTRIBUTE_CLIENT_TRANSFER_CLIENT_PERMEATE_CHANNEL_CONNECTION_SUCCESSFUL((byte) 0xae, "UDP 下发 客户端渗透客户端数据传输通道连接成功"),

    /**
     * UDP消息close-向服务端Distribution->客户端穿透客户端init成功
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_TRANSFER_CHANNEL_INIT_SUCCESSFUL((byte) 0xad, "UDP 下发 客户端渗透客户端数据传输通道init 成功"),

    /**
     * UDP消息-客户端向服务端下-发->客户端穿透客户端通信传输
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_TRANSFER_REQUEST((byte) 0xac, "UDP 下发客户端渗透客户端数据传输"),

    /**
     * UDP消息-客户端向服务端下-发->客户端穿透客户端通信传输
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_TRANSFER_RESPONSE((byte) 0xab, "UDP 下发客户端渗透客户端数据传输"),

    /**
     * UDP消息close-客户端向服务端Distribution->客户端穿透客户端通信通道关闭
     */
    UDP_DISTRIBUTE_CLIENT_PERMEATE_CLIENT_TRANSFER_CLOSE((byte) 0xaa, "UDP 下发客户端渗透客户端通信通道关闭"),
    /**
     * This semicolon closes the constant list, so any new message kind goes above it. The
     * generated constructor takes its parameters in field declaration order, typeByte then desc,
     * so each new constant must pass its byte first and its text second. The byte has to be cast
     * explicitly when the value is above 0x7f, as the distribute entries show. The direction
     * follows from the sign: a new client report should use a value from 1 to 127, and a new
     * server notice a value from -128 to -1. Reordering the constants changes ordinal() and
     * values(), but it does not change any typeByte.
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
