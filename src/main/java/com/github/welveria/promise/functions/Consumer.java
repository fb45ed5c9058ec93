package com.github.welveria.promise.functions;

/**
 * java.util.function.Consumer like.
 *
 * @param <T> The type of the input to the operation
 */
public interface Consumer<T> {
    void accept(T value);
}
