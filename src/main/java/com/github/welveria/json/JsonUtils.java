package com.github.welveria.json;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonUtils {
    /**
     * 转换为Map, 按key的顺序
     */
    public static Map<String, Object> toMap(JsonObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : object.keys()) {
            map.put(key, object.get(key));
        }
        return map;
    }

    /**
     * 转换为List
     */
    public static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<>(array.size());
        for (int i = 0; i < array.size(); i++) {
            list.add(array.get(i));
        }
        return list;
    }

    /**
     * json值的类型, 如果不是支持的类型, 返回null
     */
    public static JSONType typeOf(Object obj) {
        if (obj == null) {
            return JSONType.NULL;
        } else if (obj instanceof Boolean) {
            return JSONType.BOOLEAN;
        } else if (obj instanceof Number) {
            return JSONType.NUMBER;
        } else if (obj instanceof CharSequence || obj instanceof Character) {
            return JSONType.STRING;
        } else if (obj instanceof Map) {
            return JSONType.OBJECT;
        } else if (obj instanceof List) {
            return JSONType.ARRAY;
        }
        return null;
    }

    /**
     * 转换为该类型的java值: 小数为Double, 大整数为Long, 字符为String
     */
    public static Object convert(Object obj, JSONType type) {
        switch (type) {
            case NUMBER:
                if (obj instanceof BigDecimal) {
                    return ((BigDecimal) obj).doubleValue();
                } else if (obj instanceof BigInteger) {
                    return ((BigInteger) obj).longValue();
                }
                return obj;
            case STRING:
                return obj.toString();
            case NULL:
                return null;
            default:
                return obj;
        }
    }
}
