/*
 * Read-side view of one stored server connection row, which the assembler builds from the domain
 * model for the query endpoints; chained setters return this.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.application.dto;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

import org.quademex.lazy.cloud.network.heartbeat.client.config.PropertiesType;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.NettyClientStatus;

/**
 * Netty服务端配置信息
 */
@Data
@Accessors(chain = true)
@Schema(title = "lazy_netty_server_properties_dto", description = "服务端配置信息")
public class LazyNettyServerPropertiesDTO {

    @Schema(description = "客户端身份ID", name = "clientId", example = "")
    private String clientId;

    /**
     * Written as ON_LINE or OFF_LINE by the connection handler, through the repository, when the
     * channel becomes active or inactive.
     */
    @Schema(description = "状态(on_line、off_line)", name = "connectStatus", example = "")
    private NettyClientStatus connectStatus;

    @Schema(description = "创建时间", name = "createTime", example = "")
    private LocalDateTime createTime;

    @Schema(description = "服务端host", name = "inetHost", example = "")
    private String inetHost;

    @Schema(description = "服务端端口", name = "inetPort", example = "")
    private Integer inetPort;

    /**
     * CONFIG marks the row the startup runner copies from the configuration properties.
     */
    @Schema(description = "类型（配置、DB）", name = "type", example = "")
    private PropertiesType type;

    @Schema(description = "令牌key", name = "appKey", example = "")
    private String appKey;

    /**
     * Mapped as stored, so query responses carry the secret alongside appKey.
     */
    @Schema(description = "令牌密钥", name = "appSecret", example = "")
    private String appSecret;

    @Schema(description = "更新时间", name = "updateTime", example = "")
    private LocalDateTime updateTime;

}
