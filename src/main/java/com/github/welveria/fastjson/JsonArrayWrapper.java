package com.github.welveria.fastjson;

import com.alibaba.fastjson.JSONArray;
import com.github.welveria.json.JsonArray;

/**
 * JsonArray view over a fastjson array; each element is converted by JsonConverter.wrap on access,
 * so unsupported elements read as null.
 */
public class JsonArrayWrapper implements JsonArray {
    JSONArray array;

    public JsonArrayWrapper(JSONArray array) {
        this.array = array;
    }

    @Override
    public int size() {
        return array.size();
    }

    @Override
    public Object get(int idx) {
        Object obj = array.get(idx);
        return JsonConverter.wrap(obj);
    }
}
