package org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.quademex.lazy.cloud.network.heartbeat.client.config.PropertiesType;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.NettyClientStatus;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.ProtocolType;

/**
 * Netty 服务端配置信息实体对象
 */
@Getter
@Setter
@ToString
@Accessors(chain = true)
@EqualsAndHashCode
@Schema(title = "lazy_netty_server_properties", description = "服务端配置信息")
public class LazyNettyServerProperties {

    /**
     * 客户身份ID
     */
    @Schema(description = "客户身份ID", name = "clientId", example = "")
    private String clientId;
    
    /**
     * 状态(on_line、off_line)
     */
    @Schema(description = "状态(on_line、off_line)", name = "connectStatus", example = "")
    private NettyClientStatus connectStatus;
    
    /**
     * 创建时间
     */
    @Schema(description = "创建时间", name = "createTime", example = "")
    private LocalDateTime createTime;
    
    /**
     * 服务端host
     */
    @Schema(description = "服务端host", name = "inetHost", example = "")
    private String inetHost;
    
    /**
     * 服务端端口
     */
    @Schema(description = "服务端端口", name = "inetPort", example = "")
    private Integer inetPort;
    
    /**
     * 类型（配置、DB）
     */
    @Schema(description = "类型（配置、DB）", name = "type", example = "")
    private PropertiesType type;

    /**
     * 协议类型
     */
    @Schema(description = "协议类型", name = "protocol_type", example = "")
    private ProtocolType protocolType = ProtocolType.TCP;
    
    /**
     * 令牌key
     */
    @Schema(description = "令牌key", name = "appKey", example = "")
    private String appKey;
    
    /**
     * 令牌密钥
     */
    @Schema(description = "令牌密钥", name = "appSecret", example = "")
    private String appSecret;
    
    /**
     * 更新时间
     */
    @Schema(description = "更新时间", name = "updateTime", example = "")
    private LocalDateTime updateTime;
    
}
