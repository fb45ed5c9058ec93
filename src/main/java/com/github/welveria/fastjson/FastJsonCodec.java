package com.github.welveria.fastjson;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.github.welveria.json.JsonCodec;
import com.github.welveria.json.JsonObject;

public class FastJsonCodec implements JsonCodec {
    @Override
    public String serialize(Object value) {
        // A fresh writer per call, with WriteMapNullValue added so map entries whose value is null
        // are written instead of dropped.
        SerializeWriter writer = new SerializeWriter(null, JSON.DEFAULT_GENERATE_FEATURE, MAP_NULL_FEATURES);
        try {
            JSONSerializer serializer = new JSONSerializer(writer, SerializeConfig.globalInstance);
            serializer.write(value);
            return writer.toString();
        } finally {
            // Closed in finally so the writer is released even when serialization throws.
            writer.close();
        }
    }

    @Override
    public JsonObject parse(String text) {
        JSONObject jsonObject = JSON.parseObject(text);
        return new JsonObjectWrapper(jsonObject);
    }

    /**
     * Declared after its use, which still works because static fields are set when the class
     * loads, before serialize runs.
     */
    private static final SerializerFeature[] MAP_NULL_FEATURES = {SerializerFeature.WriteMapNullValue};
}
