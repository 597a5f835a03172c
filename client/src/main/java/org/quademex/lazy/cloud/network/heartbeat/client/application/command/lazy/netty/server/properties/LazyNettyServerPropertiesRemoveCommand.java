/*
 * Holds one server connection record as a plain mutable bean: host and port, app key and secret,
 * connect status, properties type and create and update times. The @Schema annotations describe
 * each field in the generated OpenAPI model. Nothing here validates or fills a field, so each one
 * stays null until a caller sets it.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.LocalDateTime;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import org.quademex.lazy.cloud.network.heartbeat.client.config.PropertiesType;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.NettyClientStatus;

/**
 * Lombok makes each setter return this, so calls can be chained. It also builds equals, hashCode
 * and toString over all nine fields, timestamps and appSecret included.
 */
@Getter
@Setter
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode
@Schema(title = "lazy_netty_server_properties_remove_command", description = "服务端配置信息")
public class LazyNettyServerPropertiesRemoveCommand {

    @Schema(description = "客户身份ID", name = "clientId", example = "")
    private String clientId;

    @Schema(description = "状态(on_line、off_line)", name = "connectStatus", example = "")
    private NettyClientStatus connectStatus;

    @Schema(description = "创建时间", name = "createTime", example = "")
    private LocalDateTime createTime;

    @Schema(description = "服务端host", name = "inetHost", example = "")
    private String inetHost;

    /**
     * This is a boxed Integer, so an unset port stays null rather than 0, and no port range is
     * checked here.
     */
    @Schema(description = "服务端端口", name = "inetPort", example = "")
    private Integer inetPort;

    @Schema(description = "类型（配置、DB）", name = "type", example = "")
    private PropertiesType type;

    @Schema(description = "令牌key", name = "appKey", example = "")
    private String appKey;

    @Schema(description = "令牌密钥", name = "appSecret", example = "")
    private String appSecret;

    @Schema(description = "更新时间", name = "updateTime", example = "")
    private LocalDateTime updateTime;

}
