package com.github.welveria.fastjson;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.welveria.json.JSONType;
import com.github.welveria.json.JsonUtils;

public final class JsonConverter {
    /**
     * 转换为json格式的数据类型, 如果不是支持的类型, 返回null
     */
    public static Object wrap(Object obj) {
        // fastjson objects and arrays are checked first, becoming a Map or List through the
        // wrappers, which convert nested values the same way.
        if (obj instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) obj;
            return JsonUtils.toMap(new JsonObjectWrapper(jsonObject));
        } else if (obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            return JsonUtils.toList(new JsonArrayWrapper(jsonArray));
        }

        // Any other value that typeOf cannot classify yields null.
        JSONType type = JsonUtils.typeOf(obj);
        if (type != null) {
            return JsonUtils.convert(obj, type);
        }

        return null;
    }
}
