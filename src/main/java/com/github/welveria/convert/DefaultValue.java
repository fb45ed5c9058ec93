package com.github.welveria.convert;

/**
 * default Value, which store nothing.
 */
public class DefaultValue implements Value {
}
