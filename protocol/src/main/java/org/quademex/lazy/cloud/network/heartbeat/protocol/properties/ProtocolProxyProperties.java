/*
 * Binds Spring settings under the prefix into one bean that holds the proxy options: an
 * authentication flag, a proxy-log switch, the send and receive queue names, and nested HTTP and
 * socket listener ports. Any key left unset keeps the default written here. Lombok @Data generates
 * the setters that Spring binding calls.
 */
package org.quademex.lazy.cloud.network.heartbeat.protocol.properties;

import jdk.jfr.Description;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * 协议转换器配置文件
 */
@Data
@Configuration
@ConfigurationProperties(prefix = ProtocolProxyProperties.prefix)
public class ProtocolProxyProperties {

    /**
     * The annotation above reads this constant, so keys such as
     * spring.lazy.netty.protocol.proxy.httpProtocolProxy.port reach the nested objects.
     */
    public static final String prefix = "spring.lazy.netty.protocol.proxy";

    /**
     * 身份认证标识符
     */
    private Boolean authentication = Boolean.FALSE;


    @Description("是否允许记录代理日志")
    private Boolean enableProxyLog = Boolean.TRUE;


    @Description("发送数据对应通道")
    private String sendMsgQueue = "wlcn-send-queue";


    @Description("接收数据对应通道")
    private String receiverMsgQueue = "wlcn-receiver-queue";
    /**
     * HTTP协议转换器配置
     */
    private HttpProtocolProxy httpProtocolProxy = new HttpProtocolProxy();
    /**
     * SOCKET协议转换器配置
     */
    private SocketProtocolProxy socketProtocolProxy = new SocketProtocolProxy();


    /**
     * Created eagerly in the outer class, so binding fills an existing object and the port stays
     * 8001 when unset.
     */
    @Data
    public static class HttpProtocolProxy {
        /**
         * 默认监听HTTP本地端口
         */
        private Integer port = 8001;
    }

    @Data
    public static class SocketProtocolProxy {
        /**
         * 默认监听SOCKET本地端口
         */
        private Integer port = 9001;
    }
}
