package com.github.welveria.promise;

/**
 * Delegates to the promise's guarded methods, so calls after settlement have no effect.
 */
class PromiseResolver<T> implements Resolver<T> {
    final Promise<T> promise;

    PromiseResolver(Promise<T> promise) {
        this.promise = promise;
    }

    @Override
    public void fulfill(T v) {
        this.promise.fulfill(v);
    }

    @Override
    public void adopt(Promise<T> promise) {
        this.promise.adoptPromise(promise);
    }

    @Override
    public void reject(Throwable error) {
        this.promise.reject(error);
    }
}
