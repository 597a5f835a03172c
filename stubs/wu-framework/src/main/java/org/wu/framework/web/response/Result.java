package org.wu.framework.web.response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 替身：代替 wu-framework 的统一响应结果，只含本项目调用的成员
 *
 * @param <T> 数据类型
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Result<T> {

    /**
     * 成功编码
     */
    public static final int SUCCESS_CODE = 0;

    private int code;

    private String message;

    private T data;

    /**
     * 成功结果
     *
     * @param data 数据
     * @return 结果
     */
    public static <T> Result<T> success(T data) {
        return new Result<>(SUCCESS_CODE, "success", data);
    }
}
