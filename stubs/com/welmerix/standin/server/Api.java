/*
 * Stand-in for the app's backend server (not the real service): one call of a named api, with
 * the helpers every api handler uses (fields, the caller's token, the content file).
 */
package com.welmerix.standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次接口调用：{server}/{prefix}/{apiName}
 */
final class Api {

    /** 接口实现：返回数据对象（将被加密放进 data），或 null 表示无数据 */
    interface Handler {
        Object handle(Api call);
    }

    final HttpCall http;
    final String prefix;
    final String name;
    final Store store;

    Api(HttpCall http, String prefix, String name, Store store) {
        this.http = http;
        this.prefix = prefix;
        this.name = name;
        this.store = store;
    }

    String param(String field) {
        return http.field(field);
    }

    int intParam(String field, int fallback) {
        return (int) doubleParam(field, fallback);
    }

    long longParam(String field) {
        return (long) doubleParam(field, 0);
    }

    double doubleParam(String field, double fallback) {
        try {
            return Double.parseDouble(param(field));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** 必填字段，空时失败 */
    String required(String field, String prompt) {
        String value = param(field);
        if (value.isEmpty()) {
            throw fail("3", prompt);
        }
        return value;
    }

    /** 携带的 token 所属用户；缺少或无效时答 errcode "1"（登录过期） */
    Store.User user() {
        Store.User user = store.userByToken(param("token"));
        if (user == null) {
            throw fail("1", "登录信息已过期，请重新登录");
        }
        return user;
    }

    /** 未登录（token 为空）时为 null；token 无效时仍答登录过期 */
    Store.User optionalUser() {
        return param("token").isEmpty() ? null : user();
    }

    String base() {
        return http.base();
    }

    JsonObject content() {
        return Content.root(base());
    }

    HttpCall.Part file() {
        HttpCall.Part part = http.files.get("file");
        if (part == null || part.bytes.length == 0) {
            throw fail("3", "请选择要上传的文件");
        }
        return part;
    }

    static Envelope.Fail fail(String code, String message) {
        return new Envelope.Fail(code, message);
    }

    /** 分页：begin 为从 1 起的记录序号 */
    static <T> List<T> pageByOffset(List<T> all, int begin, int limit) {
        int from = Math.max(0, begin - 1);
        int to = Math.min(all.size(), from + Math.max(1, limit));
        return from >= to ? new ArrayList<>() : new ArrayList<>(all.subList(from, to));
    }

    /** 分页：page 为从 1 起的页码 */
    static <T> List<T> pageByIndex(List<T> all, int page, int limit) {
        int size = Math.max(1, limit);
        return pageByOffset(all, (Math.max(1, page) - 1) * size + 1, size);
    }

    /** 以成对的键值构造有序对象 */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }
}
