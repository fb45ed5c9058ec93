package com.github.welveria.convert;

import java.util.Map;

/**
 * map holder interface.
 */
public interface MapHolder {
    /**
     * get all values.
     *
     * @return values map.
     */
    public Map<String, Object> getValues();

    /**
     * set all values.
     *
     * @param values values map.
     */
    public void setValues(Map<String, Object> values);
}
