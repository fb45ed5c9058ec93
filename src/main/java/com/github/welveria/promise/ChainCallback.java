package com.github.welveria.promise;

class ChainCallback<T, V> extends Promise<T>.ResultCallback {
    final ChainMapper<T, V> mapper;
    final Resolver<V> resolver;

    ChainCallback(ChainMapper<T, V> mapper, Resolver<V> resolver) {
        mapper.promise.super();
        this.mapper = mapper;
        this.resolver = resolver;
    }

    @Override
    public void onFulfilled(T v) {
        try {
            // A throwing function rejects the chained promise rather than escaping into the
            // executor.
            mapper.function.resolve(v, resolver);
        } catch (Throwable t) {
            resolver.reject(t);
        }
    }

    @Override
    public void onRejected(Throwable t) {
        // Source rejection passes unchanged to the chained promise.
        resolver.reject(t);
    }
}
