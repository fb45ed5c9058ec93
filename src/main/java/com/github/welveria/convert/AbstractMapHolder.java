package com.github.welveria.convert;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless holder: getValues returns a new empty map each call and setValues ignores its input.
 */
public abstract class AbstractMapHolder extends DefaultValue implements MapHolder {
    @Override
    public Map<String, Object> getValues() {
        return new HashMap<>();
    }

    @Override
    public void setValues(Map<String, Object> values) {
    }
}
