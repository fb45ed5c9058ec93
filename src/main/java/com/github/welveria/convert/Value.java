package com.github.welveria.convert;

/**
 * base value interface.
 */
public interface Value {
}
