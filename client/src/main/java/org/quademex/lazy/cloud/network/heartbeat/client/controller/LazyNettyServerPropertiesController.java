/*
 * Exposes the server connection rows over HTTP under /lazy/netty/server/properties, passing each
 * request straight to the application service. Writes take JSON bodies. Reads and removal bind
 * their filters from query parameters, where every non-null field becomes an equality condition.
 * Storing or updating a row also reconnects to that server, and removing closes the matching
 * connections before deleting the rows.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.controller;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.quademex.lazy.cloud.network.heartbeat.client.application.LazyNettyServerPropertiesApplication;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryListCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesQueryOneCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesRemoveCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesStoryCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.command.lazy.netty.server.properties.LazyNettyServerPropertiesUpdateCommand;
import org.quademex.lazy.cloud.network.heartbeat.client.application.dto.LazyNettyServerPropertiesDTO;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.wu.framework.lazy.orm.database.lambda.domain.LazyPage;
import org.wu.framework.web.response.Result;

/**
 * 服务端配置信息接口，每个应用服务方法一个
 */
@RestController
@RequestMapping("/lazy/netty/server/properties")
@RequiredArgsConstructor
public class LazyNettyServerPropertiesController {

    private final LazyNettyServerPropertiesApplication lazyNettyServerPropertiesApplication;

    @PostMapping("/story")
    public Result<LazyNettyServerProperties> story(@RequestBody LazyNettyServerPropertiesStoryCommand command) {
        // Upserts by client id, host and port, then reconnects using the reloaded row.
        return lazyNettyServerPropertiesApplication.story(command);
    }

    @PostMapping("/batchStory")
    public Result<List<LazyNettyServerProperties>> batchStory(@RequestBody List<LazyNettyServerPropertiesStoryCommand> commands) {
        // Stores and connects each item in order; the response lists the objects converted from
        // the request, not the reloaded rows.
        return lazyNettyServerPropertiesApplication.batchStory(commands);
    }

    @PutMapping("/updateOne")
    public Result<LazyNettyServerProperties> updateOne(@RequestBody LazyNettyServerPropertiesUpdateCommand command) {
        // Same upsert-and-reconnect path as story, and fields left null keep their stored values.
        return lazyNettyServerPropertiesApplication.updateOne(command);
    }

    @GetMapping("/findOne")
    public Result<LazyNettyServerPropertiesDTO> findOne(@ModelAttribute LazyNettyServerPropertiesQueryOneCommand command) {
        // Returns the lowest-id row matching the given parameters; with no parameters given, that
        // is the first row in the table.
        return lazyNettyServerPropertiesApplication.findOne(command);
    }

    @GetMapping("/findList")
    public Result<List<LazyNettyServerPropertiesDTO>> findList(@ModelAttribute LazyNettyServerPropertiesQueryListCommand command) {
        // Rows come ordered by id, and with no parameters every row is returned.
        return lazyNettyServerPropertiesApplication.findList(command);
    }

    /**
     * pageNum is 1-based: page 3 with pageSize 10 skips 20 rows and returns up to 10, and total
     * counts all rows matching the filter.
     */
    @GetMapping("/findPage")
    public Result<LazyPage<LazyNettyServerPropertiesDTO>> findPage(@RequestParam(defaultValue = "1") int pageNum,
                                                                   @RequestParam(defaultValue = "10") int pageSize,
                                                                   @ModelAttribute LazyNettyServerPropertiesQueryListCommand command) {
        return lazyNettyServerPropertiesApplication.findPage(pageNum, pageSize, command);
    }

    @DeleteMapping("/remove")
    public Result<LazyNettyServerProperties> remove(@ModelAttribute LazyNettyServerPropertiesRemoveCommand command) {
        // Without any query parameters every row matches, so all connections close and the table
        // is emptied.
        return lazyNettyServerPropertiesApplication.remove(command);
    }
}
