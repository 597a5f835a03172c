package org.quademex.lazy.cloud.network.heartbeat.client.application;

import java.util.List;

import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryListCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryOneCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesRemoveCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesStoryCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesUpdateCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.dto.LazyNettyServerPropertiesDTO;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.wu.framework.lazy.orm.database.lambda.domain.LazyPage;
import org.wu.framework.web.response.Result;

/**
 * Netty服务端配置信息应用服务
 *
 * @class: LazyNettyServerPropertiesApplication
 */
public interface LazyNettyServerPropertiesApplication {

    /**
     * 存储
     *
     * @param command 参数
     * @return 实体
     */
    Result<LazyNettyServerProperties> story(LazyNettyServerPropertiesStoryCommand command);


    /**
     * 批量存储
     *
     * @param commands 参数
     * @return
     */
    Result<List<LazyNettyServerProperties>> batchStory(List<LazyNettyServerPropertiesStoryCommand> commands);

    /**
     * 更新一个
     *
     * @param command 参数
     * @return 实体
     */
    Result<LazyNettyServerProperties> updateOne(LazyNettyServerPropertiesUpdateCommand command);

    /**
     * 获取一个
     *
     * @param command 参数
     * @return 实体
     */
    Result<LazyNettyServerPropertiesDTO> findOne(LazyNettyServerPropertiesQueryOneCommand command);

    /**
     * 获取列表
     *
     * @param command
     * @return
     */
    Result<List<LazyNettyServerPropertiesDTO>> findList(LazyNettyServerPropertiesQueryListCommand command);

    /**
     * 获取分页
     *
     * @param pageNum
     * @param pageSize
     * @param command
     * @return
     */
    Result<LazyPage<LazyNettyServerPropertiesDTO>> findPage(int pageNum, int pageSize, LazyNettyServerPropertiesQueryListCommand command);


    /**
     * 移除
     *
     * @param command 参数
     * @return 实体
     */
    Result<LazyNettyServerProperties> remove(LazyNettyServerPropertiesRemoveCommand command);

    /**
     * 刷新，创建（如存在则覆盖）一个客户端链接
     *
     * @param lazyNettyServerProperties 配置
     */
    void starterOneClientSocket(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 启动所有的客户端连接
     */
    void starterAllClientSocket();


    /**
     * 销毁一个客户端链接
     *
     * @param lazyNettyServerProperties 配置
     */
    void destroyOneClientSocket(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 销毁客户端链接
     */
    void destroyClientSocket();
}
