/*
 * Every operation first turns the domain object into its DO and then into an ordered map of column
 * name to value, dropping nulls and storing enum values by name. SQL text is built from the map's
 * keys with one ? per column and run with the map's values in the same order, which keeps
 * placeholders and arguments lined up. story checks for a row with the same unique key, then
 * updates or inserts. onLine and offLine rewrite only connect_status and update_time of that row.
 * Read results are mapped back row by row through the converter.
 */
package org.quademex.lazy.cloud.network.heartbeat.client.infrastructure.persistence;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerProperties;
import org.quademex.lazy.cloud.network.heartbeat.client.domain.model.lazy.netty.server.properties.LazyNettyServerPropertiesRepository;
import org.quademex.lazy.cloud.network.heartbeat.client.infrastructure.converter.LazyNettyServerPropertiesConverter;
import org.quademex.lazy.cloud.network.heartbeat.client.infrastructure.entity.LazyNettyServerPropertiesDO;
import org.quademex.lazy.cloud.network.heartbeat.common.enums.NettyClientStatus;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;
import org.wu.framework.lazy.orm.database.lambda.domain.LazyPage;
import org.wu.framework.web.response.Result;

/**
 * Netty 服务端配置信息仓库（JdbcTemplate）
 * <p>
 * 查询、删除以参数中不为空的字段为条件；唯一键为 (client_id, inet_host, inet_port)
 */
@Repository
@RequiredArgsConstructor
public class LazyNettyServerPropertiesRepositoryImpl implements LazyNettyServerPropertiesRepository {

    private static final String TABLE = "lazy_netty_server_properties";

    /**
     * Always appended last, so its three arguments must come after all others, in the order client
     * id, host, port, as uniqueKey builds them.
     */
    private static final String UNIQUE_WHERE = " where client_id = ? and inet_host = ? and inet_port = ?";

    /**
     * Maps snake_case columns such as inet_host onto the DO's camelCase properties.
     */
    private static final RowMapper<LazyNettyServerPropertiesDO> ROW_MAPPER = new BeanPropertyRowMapper<>(LazyNettyServerPropertiesDO.class);

    private final JdbcTemplate jdbcTemplate;

    /**
     * 保存或更新（按唯一键）
     */
    @Override
    public Result<LazyNettyServerProperties> story(LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        Object[] uniqueKey = uniqueKey(lazyNettyServerProperties);
        List<Object> args = new ArrayList<>(columns.values());
        // Existence is decided on the unique key alone, whatever other fields are set.
        if (exists(UNIQUE_WHERE, uniqueKey)) {
            args.addAll(List.of(uniqueKey));
            // Each non-null column becomes "col = ?, " and the update_time clause closes the
            // trailing comma. For client_id, inet_host, inet_port and app_key this gives four set
            // values plus three key values, seven arguments in all. Null fields stay unchanged.
            jdbcTemplate.update("update " + TABLE + " set " + columns.keySet().stream().map(column -> column + " = ?, ").collect(Collectors.joining())
                    + "update_time = current_timestamp" + UNIQUE_WHERE, args.toArray());
        } else {
            // Only non-null columns are listed, so the omitted ones take the table's defaults.
            jdbcTemplate.update("insert into " + TABLE + " (" + String.join(", ", columns.keySet()) + ") values ("
                    + columns.keySet().stream().map(column -> "?").collect(Collectors.joining(", ")) + ")", args.toArray());
        }
        // Returns the argument itself, not the stored row, so generated values such as the id are
        // absent.
        return Result.success(lazyNettyServerProperties);
    }

    @Override
    public Result<List<LazyNettyServerProperties>> batchStory(List<LazyNettyServerProperties> lazyNettyServerPropertiesList) {
        // Each element goes through story separately, in list order.
        lazyNettyServerPropertiesList.forEach(this::story);
        return Result.success(lazyNettyServerPropertiesList);
    }

    @Override
    public Result<LazyNettyServerProperties> findOne(LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        // order by id limit 1 makes the pick deterministic, taking the lowest id among the
        // matches; no match gives a success result holding null.
        List<LazyNettyServerProperties> list = query("select * from " + TABLE + where(columns) + " order by id limit 1", columns.values().toArray());
        return Result.success(list.isEmpty() ? null : list.get(0));
    }

    @Override
    public Result<List<LazyNettyServerProperties>> findList(LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        // With no non-null fields the where part is empty, and every row comes back.
        return Result.success(query("select * from " + TABLE + where(columns) + " order by id", columns.values().toArray()));
    }

    @Override
    public Result<LazyPage<LazyNettyServerProperties>> findPage(int pageNum, int pageSize, LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        // Counted with the same filter and arguments, so total matches what the paged query can
        // reach.
        Long total = jdbcTemplate.queryForObject("select count(*) from " + TABLE + where(columns), Long.class, columns.values().toArray());
        List<Object> args = new ArrayList<>(columns.values());
        args.add(pageSize);
        // Limit comes before offset, matching the placeholder order. Casting to long before
        // multiplying keeps large page numbers from overflowing int. Page 3 of size 10 gives
        // offset 20.
        args.add((long) (pageNum - 1) * pageSize);
        List<LazyNettyServerProperties> record = query("select * from " + TABLE + where(columns) + " order by id limit ? offset ?", args.toArray());
        return Result.success(new LazyPage<>(pageNum, pageSize, total, record));
    }

    @Override
    public Result<LazyNettyServerProperties> remove(LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        // An argument with no non-null fields yields a delete without a where clause, which
        // removes every row.
        jdbcTemplate.update("delete from " + TABLE + where(columns), columns.values().toArray());
        return Result.success(lazyNettyServerProperties);
    }

    @Override
    public Result<Boolean> exists(LazyNettyServerProperties lazyNettyServerProperties) {
        Map<String, Object> columns = columns(lazyNettyServerProperties);
        // Unlike story's check, this tests all non-null fields, not just the unique key.
        return Result.success(exists(where(columns), columns.values().toArray()));
    }

    @Override
    public void onLine(LazyNettyServerProperties lazyNettyServerProperties) {
        connectStatus(lazyNettyServerProperties, NettyClientStatus.ON_LINE);
    }

    @Override
    public void offLine(LazyNettyServerProperties lazyNettyServerProperties) {
        connectStatus(lazyNettyServerProperties, NettyClientStatus.OFF_LINE);
    }

    private void connectStatus(LazyNettyServerProperties lazyNettyServerProperties, NettyClientStatus connectStatus) {
        // The status name comes first for the set clause, then the three key values for
        // UNIQUE_WHERE.
        List<Object> args = new ArrayList<>(List.of(connectStatus.name()));
        args.addAll(List.of(uniqueKey(lazyNettyServerProperties)));
        jdbcTemplate.update("update " + TABLE + " set connect_status = ?, update_time = current_timestamp" + UNIQUE_WHERE, args.toArray());
    }

    private boolean exists(String where, Object[] args) {
        Long count = jdbcTemplate.queryForObject("select count(*) from " + TABLE + where, Long.class, args);
        // A null count is treated as no match.
        return count != null && count > 0;
    }

    private List<LazyNettyServerProperties> query(String sql, Object[] args) {
        return jdbcTemplate.query(sql, ROW_MAPPER, args).stream()
                .map(LazyNettyServerPropertiesConverter.INSTANCE::toLazyNettyServerProperties)
                .toList();
    }

    private static Object[] uniqueKey(LazyNettyServerProperties lazyNettyServerProperties) {
        return new Object[]{lazyNettyServerProperties.getClientId(), lazyNettyServerProperties.getInetHost(), lazyNettyServerProperties.getInetPort()};
    }

    private static String where(Map<String, Object> columns) {
        // Example: keys client_id and inet_port give " where client_id = ? and inet_port = ?". The
        // leading space is needed because the text is appended right after the table name.
        return columns.isEmpty() ? "" : columns.keySet().stream().map(column -> column + " = ?").collect(Collectors.joining(" and ", " where ", ""));
    }

    /**
     * 不为空的字段：列名 -> 值（枚举存名称）
     */
    private static Map<String, Object> columns(LazyNettyServerProperties lazyNettyServerProperties) {
        LazyNettyServerPropertiesDO entity = LazyNettyServerPropertiesConverter.INSTANCE.fromLazyNettyServerProperties(lazyNettyServerProperties);
        // LinkedHashMap keeps insertion order, which callers rely on to pair each key with its
        // value.
        Map<String, Object> columns = new LinkedHashMap<>();
        columns.put("client_id", entity.getClientId());
        columns.put("connect_status", entity.getConnectStatus());
        columns.put("create_time", entity.getCreateTime());
        columns.put("inet_host", entity.getInetHost());
        columns.put("inet_port", entity.getInetPort());
        columns.put("is_deleted", entity.getIsDeleted());
        columns.put("app_key", entity.getAppKey());
        columns.put("app_secret", entity.getAppSecret());
        columns.put("type", entity.getType());
        columns.put("protocol_type", entity.getProtocolType());
        columns.put("update_time", entity.getUpdateTime());
        // Removing nulls is what makes an unset field mean neither a condition nor a written
        // column.
        columns.values().removeIf(Objects::isNull);
        // Any Enum value is bound as its name(), the same form connectStatus writes, so filtering
        // on a status matches the stored rows.
        columns.replaceAll((column, value) -> value instanceof Enum<?> enumValue ? enumValue.name() : value);
        return columns;
    }
}
