package com.github.welveria.fastjson;

import com.github.welveria.json.JsonObject;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FastJsonCodecTest {
    private final FastJsonCodec codec = new FastJsonCodec();

    @Test
    public void mapRoundTripKeepsNullsNestingAndKinds() {
        Map<String, Object> inner = new HashMap<>();
        inner.put("w", 3);
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("text", "你好");
        values.put("url", null);
        values.put("size", 12);
        values.put("ratio", 1.5);
        values.put("ok", true);
        values.put("props", inner);
        values.put("ids", Arrays.asList(1, "b", null));

        String json = codec.serialize(values);
        assertTrue(json, json.contains("\"url\":null"));

        JsonObject parsed = codec.parse(json);
        assertTrue(parsed.keys().contains("url"));
        assertNull(parsed.get("url"));
        assertEquals(values, parsed.toMap());
        assertEquals(Double.class, parsed.get("ratio").getClass());
        List<?> ids = (List<?>) parsed.get("ids");
        assertEquals(Arrays.asList(1, "b", null), ids);
    }

    @Test
    public void unsupportedValuesWrapToNull() {
        assertNull(JsonConverter.wrap(new Object()));
        assertEquals("x", JsonConverter.wrap("x"));
    }
}
