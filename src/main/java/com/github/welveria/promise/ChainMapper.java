package com.github.welveria.promise;

import com.github.welveria.promise.functions.Initializer;
import com.github.welveria.promise.functions.ResolvingFunction;

import java.util.concurrent.Executor;

/**
 * Initializer for a chained promise: waits on the source promise, then resolves the new one
 * through the function.
 */
class ChainMapper<T, V> implements Initializer<V> {
    final Promise<T> promise;
    final ResolvingFunction<T, V> function;
    final Executor executor;

    ChainMapper(Promise<T> promise, ResolvingFunction<T, V> function, Executor executor) {
        this.promise = promise;
        this.function = function;
        this.executor = executor;
    }

    @Override
    public void initialize(Resolver<V> promiseResolver) {
        // Registered on the source promise; a null executor means the cached pool.
        promise.addCallback(new ChainCallback<>(this, promiseResolver), executor);
    }
}
