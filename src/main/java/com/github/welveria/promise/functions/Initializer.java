package com.github.welveria.promise.functions;

import com.github.welveria.promise.Resolver;

/**
 * Runs once inside the Promise constructor with the resolver of the new promise.
 *
 * @param <T> The type of object being promised
 */
public interface Initializer<T> {
    void initialize(Resolver<T> resolver);
}
