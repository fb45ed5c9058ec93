package com.github.welveria.promise.functions;

import com.github.welveria.promise.Resolver;

/**
 * Settles a chained promise from the value of its source promise.
 *
 * @param <T> The type of the source value
 * @param <V> The type of the chained promise
 */
public interface ResolvingFunction<T, V> {
    void resolve(T value, Resolver<V> resolver);
}
