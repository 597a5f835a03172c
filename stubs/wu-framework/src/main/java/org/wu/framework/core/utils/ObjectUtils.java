package org.wu.framework.core.utils;

/**
 * 替身：代替 wu-framework 的对象工具，判断交给 Spring 的 ObjectUtils
 */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /**
     * 对象不为空（null、空字符串、空集合、空数组均为空）
     *
     * @param object 对象
     * @return 是否不为空
     */
    public static boolean isNotEmpty(Object object) {
        return !org.springframework.util.ObjectUtils.isEmpty(object);
    }
}
