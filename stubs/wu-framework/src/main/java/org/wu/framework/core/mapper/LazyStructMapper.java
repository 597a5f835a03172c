package org.wu.framework.core.mapper;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 替身：代替 wu-framework 的对象转换接口标记，实现由 {@link LazyStructMappers#getMapper(Class)} 提供
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LazyStructMapper {
}
