package com.github.welveria.convert;

/**
 * Value converter interface.
 * to and from.
 *
 * @param <R> value type 2.
 */
public interface ValueConverter<R> extends Converter<Value, R> {
}
