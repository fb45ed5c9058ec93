package com.github.welveria.promise;

import com.github.welveria.promise.functions.Initializer;

/**
 * Only captures the promise's resolver into the Deferred; it never settles the promise itself.
 */
class DeferredBinder<T> implements Initializer<T> {
    final Deferred<T> deferred;

    DeferredBinder(Deferred<T> deferred) {
        this.deferred = deferred;
    }

    @Override
    public void initialize(Resolver<T> initialResolver) {
        this.deferred.resolver = initialResolver;
    }
}
