/*
 * Common envelope that most DTOs here extend, each passing its own class as T so that dataObject
 * is typed as that DTO. The server fills errcode and errmsg, and callers test isSuccess before
 * they read the subclass fields. data carries extra strings and is printed with Arrays.toString,
 * which gives "null" when the array is absent.
 */
package com.welmerix.dto;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;

public class DtoResult<T> implements Serializable {

    /**
     * 响应状态码
     */
    public String errcode;

    /**
     * 返回值
     */
    public String errmsg;

    /**
     * 附加值
     */
    public String[] data;

    /**
     * 附加Dto
     */
    public T dataObject;


    /**
     * @return 判断处理结果是否是成功[成功状态码为errcode=0]
     */
    public boolean isSuccess() {
        // TextUtils.equals treats null as equal only to null, so a missing errcode gives false.
        // Only the exact string "0" succeeds, so "00" or " 0" fail.
        return TextUtils.equals(errcode, "0");
    }

    @Override
    public String toString() {
        return "DtoResult{" +
                "errcode='" + errcode + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", data=" + Arrays.toString(data) +
                ", dataObject=" + dataObject +
                '}';
    }
}
