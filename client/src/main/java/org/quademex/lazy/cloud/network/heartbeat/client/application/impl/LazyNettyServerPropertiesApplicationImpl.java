/*
 * Keeps the stored server rows and the live heartbeat connections in step. Storing or updating
 * upserts a row through the repository, reloads the full row by client id, host and port, and
 * replaces any connection open under that key with a new NettyClientSocket. Removing closes the
 * connections of every matching row before those rows are deleted. Live sockets sit in a
 * concurrent map keyed by the same three values, and all of them run on one shared event loop
 * group. On context shutdown the sockets close first and the group stops afterwards.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.application.impl;

import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.RequiredArgsConstructor;

import org.quademex.lazy.cloud.network.heartbeat.client.application.LazyNettyServerPropertiesApplication;
import org.quademex.lazy.cloud.network.heartbeat.client.application.assembler.LazyNettyServerPropertiesDTOAssembler;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryListCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryOneCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesRemoveCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesStoryCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesUpdateCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.dto.LazyNettyServerPropertiesDTO;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.client.netty.socket.NettyClientSocket;
import org.quademex.lazy.cloud.network.heartbeat.common.adapter.ChannelTypeAdapter;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.stereotype.Service;
import org.wu.framework.lazy.orm.database.lambda.domain.LazyPage;
import org.wu.framework.web.response.Result;

/**
 * Netty服务端配置信息应用服务实现：存储或更新后（重新）连接该服务端，移除后断开
 */
@Service
@RequiredArgsConstructor
public class LazyNettyServerPropertiesApplicationImpl implements LazyNettyServerPropertiesApplication, DisposableBean {

    private static final LazyNettyServerPropertiesDTOAssembler ASSEMBLER = LazyNettyServerPropertiesDTOAssembler.INSTANCE;

    private final LazyNettyServerPropertiesRepository lazyNettyServerPropertiesRepository;

    /**
     * Passed into each socket, so messages read from any server go through the same adapter.
     */
    private final ChannelTypeAdapter channelTypeAdapter;

    /**
     * 所有心跳连接共用一个线程：替换连接时旧通道的离线先于新通道的在线写入
     */
    private final EventLoopGroup eventLoopGroup = new NioEventLoopGroup(1);

    /**
     * 客户端连接（clientId:inetHost:inetPort -> 连接）
     */
    private final Map<String, NettyClientSocket> clientSockets = new ConcurrentHashMap<>();

    @Override
    public Result<LazyNettyServerProperties> story(LazyNettyServerPropertiesStoryCommand command) {
        // Same path as updateOne: the repository upserts by unique key, so storing an existing
        // client id, host and port overwrites that row and reconnects it.
        return storyAndStart(ASSEMBLER.toLazyNettyServerProperties(command));
    }

    @Override
    public Result<List<LazyNettyServerProperties>> batchStory(List<LazyNettyServerPropertiesStoryCommand> commands) {
        // Each command is stored and connected in turn through story. The list holds what each
        // story returned, in input order. A failure partway leaves the earlier rows stored and
        // connected.
        return Result.success(commands.stream().map(command -> story(command).getData()).toList());
    }

    @Override
    public Result<LazyNettyServerProperties> updateOne(LazyNettyServerPropertiesUpdateCommand command) {
        return storyAndStart(ASSEMBLER.toLazyNettyServerProperties(command));
    }

    @Override
    public Result<LazyNettyServerPropertiesDTO> findOne(LazyNettyServerPropertiesQueryOneCommand command) {
        // The repository matches on the command's non-null fields and takes the lowest-id match
        // before it is mapped to a DTO.
        return Result.success(ASSEMBLER.fromLazyNettyServerProperties(
                lazyNettyServerPropertiesRepository.findOne(ASSEMBLER.toLazyNettyServerProperties(command)).getData()));
    }

    @Override
    public Result<List<LazyNettyServerPropertiesDTO>> findList(LazyNettyServerPropertiesQueryListCommand command) {
        return Result.success(lazyNettyServerPropertiesRepository.findList(ASSEMBLER.toLazyNettyServerProperties(command)).getData().stream()
                .map(ASSEMBLER::fromLazyNettyServerProperties).toList());
    }

    @Override
    public Result<LazyPage<LazyNettyServerPropertiesDTO>> findPage(int pageNum, int pageSize, LazyNettyServerPropertiesQueryListCommand command) {
        // Paging is done in SQL by the repository; convert maps the page's records to DTOs.
        return Result.success(lazyNettyServerPropertiesRepository.findPage(pageNum, pageSize, ASSEMBLER.toLazyNettyServerProperties(command)).getData()
                .convert(ASSEMBLER::fromLazyNettyServerProperties));
    }

    @Override
    public Result<LazyNettyServerProperties> remove(LazyNettyServerPropertiesRemoveCommand command) {
        LazyNettyServerProperties lazyNettyServerProperties = ASSEMBLER.toLazyNettyServerProperties(command);
        // Connections are closed before the delete because afterwards the rows that name them can
        // no longer be found. A command with no fields set matches every row, which closes all
        // connections and deletes every row.
        lazyNettyServerPropertiesRepository.findList(lazyNettyServerProperties).getData().forEach(this::destroyOneClientSocket);
        return lazyNettyServerPropertiesRepository.remove(lazyNettyServerProperties);
    }

    @Override
    public void starterOneClientSocket(LazyNettyServerProperties lazyNettyServerProperties) {
        // Closing any socket under the same key first means a restart never leaves two registered
        // connections for one client id, host and port.
        destroyOneClientSocket(lazyNettyServerProperties);
        NettyClientSocket nettyClientSocket = new NettyClientSocket(lazyNettyServerProperties, lazyNettyServerPropertiesRepository, channelTypeAdapter);
        // Registered before start, so the socket is already reachable through the map while it
        // connects.
        clientSockets.put(key(lazyNettyServerProperties), nettyClientSocket);
        nettyClientSocket.start(eventLoopGroup);
    }

    @Override
    public void starterAllClientSocket() {
        // An empty query object has no non-null fields, so every stored row is connected, whether
        // it came from configuration or was added later.
        lazyNettyServerPropertiesRepository.findList(new LazyNettyServerProperties()).getData().forEach(this::starterOneClientSocket);
    }

    @Override
    public void destroyOneClientSocket(LazyNettyServerProperties lazyNettyServerProperties) {
        // The map's remove both looks up and unregisters, so a second call for the same key finds
        // nothing and does nothing.
        NettyClientSocket nettyClientSocket = clientSockets.remove(key(lazyNettyServerProperties));
        if (nettyClientSocket != null) {
            nettyClientSocket.shutdown();
        }
    }

    @Override
    public void destroyClientSocket() {
        // Unlike remove, this leaves the rows untouched; only the live connections go.
        clientSockets.values().forEach(NettyClientSocket::shutdown);
        clientSockets.clear();
    }

    @Override
    public void destroy() {
        // Sockets close first so their closing work can still run while the group is alive, before
        // the group itself stops.
        destroyClientSocket();
        eventLoopGroup.shutdownGracefully();
    }

    /**
     * 存储后按唯一键取出完整的一行，再（重新）连接
     */
    private Result<LazyNettyServerProperties> storyAndStart(LazyNettyServerProperties lazyNettyServerProperties) {
        Result<LazyNettyServerProperties> result = lazyNettyServerPropertiesRepository.story(lazyNettyServerProperties);
        // Reloaded by the unique key because the command may set only some fields. The repository
        // writes non-null columns only, so the stored row can hold values the command lacked, such
        // as appKey and appSecret, and the socket needs them.
        LazyNettyServerProperties stored = lazyNettyServerPropertiesRepository.findOne(new LazyNettyServerProperties()
                .setClientId(lazyNettyServerProperties.getClientId())
                .setInetHost(lazyNettyServerProperties.getInetHost())
                .setInetPort(lazyNettyServerProperties.getInetPort())).getData();
        // Skipped when no matching row is found, so no connection is opened.
        if (stored != null) {
            starterOneClientSocket(stored);
        }
        // Returns the repository's result, which wraps the object passed in, not the reloaded row.
        return result;
    }

    private static String key(LazyNettyServerProperties lazyNettyServerProperties) {
        // Example: client c1 on host h1 and port 7001 gives "c1:h1:7001"; a null part appears as
        // the text null.
        return lazyNettyServerProperties.getClientId() + ":" + lazyNettyServerProperties.getInetHost() + ":" + lazyNettyServerProperties.getInetPort();
    }
}
