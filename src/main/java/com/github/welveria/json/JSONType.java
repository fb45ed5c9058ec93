package com.github.welveria.json;

/**
 * json值的类型
 */
public enum JSONType {
    NULL, BOOLEAN, NUMBER, STRING, OBJECT, ARRAY
}
