package com.github.welveria.promise;

import com.github.welveria.promise.functions.ResolvingFunction;

class ApplyFunction<T, V> implements ResolvingFunction<T, V> {
    final Promise<T> promise;
    final ThrowingFunction<T, V> function;

    ApplyFunction(Promise<T> promise, ThrowingFunction<T, V> function) {
        this.promise = promise;
        this.function = function;
    }

    @Override
    public void resolve(T v, Resolver<V> resolver) {
        try {
            // A returned Promise is adopted, so the chained promise settles with its outcome
            // rather than holding the promise object.
            Promise.resolveValue(resolver, function.apply(v));
        } catch (Throwable throwable) {
            resolver.reject(throwable);
        }
    }
}
