/*
 * Base channel initializer that, only when this class's logger has DEBUG enabled, puts a Netty
 * LoggingHandler first in the pipeline, then lets the subclass add its handlers in initChannel0.
 */
package org.quademex.lazy.cloud.network.heartbeat.common.filter;

import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;

import lombok.extern.slf4j.Slf4j;

/**
 * 通道初始化器：debug 日志开启时先加入通道日志，再由子类加入各自的处理器
 *
 * @param <C> 通道
 */
@Slf4j
public abstract class DebugChannelInitializer<C extends Channel> extends ChannelInitializer<C> {

    @Override
    protected void initChannel(C ch) throws Exception {
        // Checked per channel, so a level change affects only channels opened afterwards.
        if (log.isDebugEnabled()) {
            ch.pipeline().addLast(new LoggingHandler(LogLevel.DEBUG));
        }
        initChannel0(ch);
    }

    /**
     * 初始化通道
     *
     * @param ch 通道
     * @throws Exception 异常
     */
    protected abstract void initChannel0(C ch) throws Exception;
}
