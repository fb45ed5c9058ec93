package com.github.welveria.xchat.content.handler;

import com.github.welveria.convert.MapHolder;
import com.github.welveria.convert.Value;
import com.github.welveria.convert.ValueConverter;
import com.github.welveria.json.JsonCodec;
import com.github.welveria.json.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Content classes to and from JSON text: {"type": type name, "data": the content's values}. The
 * values stay in their own object because contents may have a "type" key of their own.
 * <p>
 * Unknown classes and text that isn't such JSON give null, so a composite falls back to the next
 * converter.
 * </p>
 */
public class ChatHandler implements ValueConverter<String> {
    private final JsonCodec codec;
    private final Map<String, Class<? extends Value>> types;

    public ChatHandler(JsonCodec codec, Map<String, Class<? extends Value>> types) {
        this.codec = codec;
        this.types = types;
    }

    @Override
    public String forward(Value value) {
        if (!(value instanceof MapHolder)) {
            return null;
        }
        for (Map.Entry<String, Class<? extends Value>> entry : types.entrySet()) {
            // Exact class, so an image is never written as a file.
            if (entry.getValue() == value.getClass()) {
                Map<String, Object> envelope = new HashMap<>();
                envelope.put("type", entry.getKey());
                envelope.put("data", ((MapHolder) value).getValues());
                return codec.serialize(envelope);
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Value backward(String text) {
        if (text == null || !text.startsWith("{")) {
            return null;
        }
        try {
            JsonObject envelope = codec.parse(text);
            Class<? extends Value> type = types.get(String.valueOf(envelope.get("type")));
            Object data = envelope.get("data");
            if (type == null || !(data instanceof Map)) {
                return null;
            }
            Value value = type.newInstance();
            ((MapHolder) value).setValues((Map<String, Object>) data);
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
