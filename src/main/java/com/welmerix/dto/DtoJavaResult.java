/*
 * A generic envelope for another API's replies. It uses code and message where DtoResult uses
 * errcode and errmsg, and success means code "200". It does not extend DtoResult, so T is a free
 * type for dataObject rather than the class itself.
 */
package com.welmerix.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Abstract description:JavaApi封装返回格式
 */
public class DtoJavaResult<T> implements Serializable {

    /**
     * 响应状态码
     */
    public String code;

    /**
     * 返回值
     */
    public String message;

    /**
     * 附加值
     */
    public String[] data;

    /**
     * 附加Dto
     */
    public T dataObject;


    /**
     * @return 判断处理结果是否是成功[成功状态码为code=200]
     */
    public boolean isSuccess() {
        // The isEmpty check runs first, so a null or empty code returns false rather than
        // throwing. For example, "200" gives true and "0" gives false.
        return !TextUtils.isEmpty(code) && code.equals("200");
    }

    @Override
    public String toString() {
        return "DtoJavaResult{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + Arrays.toString(data) +
                ", dataObject=" + dataObject +
                '}';
    }
}
