package com.github.welveria.fastjson;

import com.alibaba.fastjson.JSONObject;
import com.github.welveria.json.JsonObject;
import com.github.welveria.json.JsonUtils;

import java.util.Map;
import java.util.Set;

/**
 * JsonObject view over a fastjson object; values are converted on each get rather than copied up
 * front.
 */
public class JsonObjectWrapper implements JsonObject {
    JSONObject object;

    public JsonObjectWrapper(JSONObject object) {
        this.object = object;
    }

    @Override
    public Set<String> keys() {
        return object.keySet();
    }

    @Override
    public Map<String, Object> toMap() {
        return JsonUtils.toMap(this);
    }

    @Override
    public Object get(String key) {
        // An unsupported value type comes back as null, exactly as wrap returns it.
        Object obj = object.get(key);
        return JsonConverter.wrap(obj);
    }
}
