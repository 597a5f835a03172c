package org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties;

import java.util.List;

import org.wu.framework.lazy.orm.database.lambda.domain.LazyPage;
import org.wu.framework.web.response.Result;

/**
 * Netty 服务端配置信息仓库
 */
public interface LazyNettyServerPropertiesRepository {

    /**
     * 保存或更新
     * @param lazyNettyServerProperties 入参
     * @return 结果
     */
    Result<LazyNettyServerProperties> story(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 批量保存或更新
     * @param lazyNettyServerPropertiesList 入参列表
     * @return 结果
     */
    Result<List<LazyNettyServerProperties>> batchStory(List<LazyNettyServerProperties> lazyNettyServerPropertiesList);

    /**
     * 查询一条记录
     * @param lazyNettyServerProperties 参数
     * @return 结果
     */
    Result<LazyNettyServerProperties> findOne(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 批量查询
     * @param lazyNettyServerProperties 查询的数据集
     * @return 结果
     */
    Result<List<LazyNettyServerProperties>> findList(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 分页查询
     * @param pageNum 页码
     * @param pageSize 每页多少数据
     * @param lazyNettyServerProperties 参数
     * @return 结果
     */
    Result<LazyPage<LazyNettyServerProperties>> findPage(int pageNum, int pageSize, LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 删除一条
     * @param lazyNettyServerProperties 参数
     * @return 结果
     */
    Result<LazyNettyServerProperties> remove(LazyNettyServerProperties lazyNettyServerProperties);

    /**
     * 查询是否存在
     * @param lazyNettyServerProperties 入参
     * @return 结果
     */
    Result<Boolean> exists(LazyNettyServerProperties lazyNettyServerProperties);

    /***
     * 连接在线
     * @param lazyNettyServerProperties 服务端配置参数
     */
    void onLine(LazyNettyServerProperties lazyNettyServerProperties);


    /***
     * 离线通知
     * @param lazyNettyServerProperties 服务端配置参数
     */
    void offLine(LazyNettyServerProperties lazyNettyServerProperties);
}
