package com.welmerix.entity;

import java.io.Serializable;

/**
 * Holds a code, value and describe triple; all three stay null until set.
 */
public class EntityCustomMenuList implements Serializable {

    public String code;
    public String value;
    public String describe;

    @Override
    public String toString() {
        return "EntityCustomMenuList{"
                + "code='" + code + '\''
                + ", value='" + value + '\''
                + ", describe='" + describe + '\''
                + '}';
    }
}
