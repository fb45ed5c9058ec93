package com.github.welveria.promise;

/**
 * java.util.function.Function like, but can throw an exception.
 *
 * @param <T> The type of the input to the operation
 * @param <V> The result of the function
 */
public interface ThrowingFunction<T, V> {
    /**
     * Anything thrown here rejects the chained promise created by thenApply.
     */
    V apply(T value) throws Throwable;
}
