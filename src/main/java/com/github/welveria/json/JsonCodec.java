package com.github.welveria.json;

/**
 * Converts between Java objects and JSON text; parse yields a JSON object only.
 */
public interface JsonCodec {
    /**
     * java对象序列化
     */
    String serialize(Object value);

    /**
     * 解析json
     */
    JsonObject parse(String json);
}
