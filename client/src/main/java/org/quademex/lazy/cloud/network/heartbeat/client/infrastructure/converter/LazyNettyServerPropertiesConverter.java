/*
 * Maps Netty server settings between the domain object and the table entity, both ways. The entity
 * adds id and isDeleted fields that the domain object lacks, and only the domain object defaults
 * protocolType to TCP.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.infrastructure.converter;

import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.infrastructure.entity.LazyNettyServerPropertiesDO;
import org.wu.framework.core.mapper.LazyStructMapper;
import org.wu.framework.core.mapper.LazyStructMappers;

/**
 * Only the two conversion signatures are declared here; the working instance comes from
 * LazyStructMappers.
 */
@LazyStructMapper
public interface LazyNettyServerPropertiesConverter {
    /**
     * Callers share this one instance rather than requesting their own.
     */
    LazyNettyServerPropertiesConverter INSTANCE = LazyStructMappers.getMapper(LazyNettyServerPropertiesConverter.class);

    /**
     * 转换对象
     *
     * @param lazyNettyServerPropertiesDO 模型对象
     * @return 转换结果
     */
    LazyNettyServerProperties  toLazyNettyServerProperties(LazyNettyServerPropertiesDO lazyNettyServerPropertiesDO);

    /**
     * 转换对象
     *
     * @param lazyNettyServerProperties 模型对象
     * @return 转换结果
     */
    LazyNettyServerPropertiesDO fromLazyNettyServerProperties(LazyNettyServerProperties lazyNettyServerProperties);
}
