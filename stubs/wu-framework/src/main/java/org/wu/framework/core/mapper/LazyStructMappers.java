package org.wu.framework.core.mapper;

import java.lang.reflect.Proxy;

import org.springframework.beans.BeanUtils;

/**
 * 替身：代替 wu-framework 的对象转换器工厂
 * <p>
 * 为标注 {@link LazyStructMapper} 的接口生成代理：每个单参数方法新建返回类型的对象，并复制同名属性（Spring BeanUtils）
 */
public final class LazyStructMappers {

    private LazyStructMappers() {
    }

    /**
     * 获取转换器
     *
     * @param mapperClass 转换接口
     * @return 转换器
     */
    public static <T> T getMapper(Class<T> mapperClass) {
        // In this stub, toString and hashCode also reach this handler and throw, unlike a mapper
        // object that inherits them from Object.
        return mapperClass.cast(Proxy.newProxyInstance(mapperClass.getClassLoader(), new Class<?>[]{mapperClass}, (proxy, method, args) -> {
            if (args == null || args.length != 1) {
                throw new UnsupportedOperationException(method.toString());
            }
            if (args[0] == null) {
                return null;
            }
            Object target = BeanUtils.instantiateClass(method.getReturnType());
            BeanUtils.copyProperties(args[0], target);
            return target;
        }));
    }
}
