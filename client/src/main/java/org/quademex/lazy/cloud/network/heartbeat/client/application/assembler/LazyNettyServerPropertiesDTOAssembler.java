/*
 * Converts between the Netty server configuration types: each of the five command types (store,
 * update, query one, query list, remove) turns into the domain LazyNettyServerProperties, and the
 * domain object turns into LazyNettyServerPropertiesDTO, the only mapping in that direction.
 * Callers go through the shared INSTANCE rather than an implementation of their own. The overload
 * of toLazyNettyServerProperties is picked at compile time from the argument's declared type. So a
 * bare null literal does not compile, because it matches all five overloads, while a typed null
 * variable selects the overload for its declared type.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.application.assembler;

import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryListCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryOneCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesRemoveCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesStoryCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesUpdateCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.dto.LazyNettyServerPropertiesDTO;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.wu.framework.core.mapper.LazyStructMapper;
import org.wu.framework.core.mapper.LazyStructMappers;

/**
 * Netty服务端配置信息装配类
 *
 * @class: LazyNettyServerPropertiesDTOAssembler
 */
@LazyStructMapper
public interface LazyNettyServerPropertiesDTOAssembler {

    /**
     * Interface fields are implicitly public static final, so this mapper is obtained once, when
     * the interface is first initialized, and every caller shares it. The object behind it is
     * whatever LazyStructMappers.getMapper returns for this interface, so all the mapping methods
     * declared here run through that one instance.
     */
    LazyNettyServerPropertiesDTOAssembler INSTANCE = LazyStructMappers.getMapper(LazyNettyServerPropertiesDTOAssembler.class);

    /**
     * lazy_netty_server_properties_story_command -> 服务端配置信息
     *
     * @param command 参数
     * @return 服务端配置信息
     */
    LazyNettyServerProperties toLazyNettyServerProperties(
            LazyNettyServerPropertiesStoryCommand command);

    /**
     * lazy_netty_server_properties_update_command -> 服务端配置信息
     *
     * @param command 参数
     * @return 服务端配置信息
     */
    LazyNettyServerProperties toLazyNettyServerProperties(
            LazyNettyServerPropertiesUpdateCommand command);

    /**
     * lazy_netty_server_properties_query_one_command -> 服务端配置信息
     *
     * @param command 参数
     * @return 服务端配置信息
     */
    LazyNettyServerProperties toLazyNettyServerProperties(
            LazyNettyServerPropertiesQueryOneCommand command);

    /**
     * lazy_netty_server_properties_query_List_command -> 服务端配置信息
     *
     * @param command 参数
     * @return 服务端配置信息
     */
    LazyNettyServerProperties toLazyNettyServerProperties(
            LazyNettyServerPropertiesQueryListCommand command);

    /**
     * LazyNettyServerPropertiesRemoveCommand -> 服务端配置信息
     *
     * @param command 参数
     * @return 服务端配置信息
     */
    LazyNettyServerProperties toLazyNettyServerProperties(
            LazyNettyServerPropertiesRemoveCommand command);

    /**
     * 服务端配置信息 -> lazyNettyServerPropertiesDTO
     *
     * @param lazyNettyServerProperties 服务端配置信息
     * @return lazyNettyServerPropertiesDTO
     */
    LazyNettyServerPropertiesDTO fromLazyNettyServerProperties(
            LazyNettyServerProperties lazyNettyServerProperties);


}
