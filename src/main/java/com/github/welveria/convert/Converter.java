package com.github.welveria.convert;

/**
 * Value converter interface.
 * to and from.
 *
 * @param <S> value type 1.
 * @param <T> value type 2.
 */
public interface Converter<S, T> {
    /**
     * convert S to T.
     */
    T forward(S value);

    /**
     * convert T back to S.
     */
    S backward(T value);
}
