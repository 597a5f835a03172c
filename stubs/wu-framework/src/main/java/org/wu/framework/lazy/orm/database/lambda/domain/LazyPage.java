package org.wu.framework.lazy.orm.database.lambda.domain;

import java.util.List;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 替身：代替 wu-framework 的分页对象，只含本项目调用的成员
 *
 * @param <T> 记录类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LazyPage<T> {

    /**
     * 当前页（从1开始）
     */
    private int current;

    /**
     * 每页大小
     */
    private int size;

    /**
     * 总数
     */
    private long total;

    /**
     * 当前页记录
     */
    private List<T> record;

    /**
     * 转换记录类型，分页信息不变
     *
     * @param mapper 转换方法
     * @return 新分页
     */
    public <R> LazyPage<R> convert(Function<? super T, ? extends R> mapper) {
        return new LazyPage<>(current, size, total, record.stream().<R>map(mapper).toList());
    }
}
