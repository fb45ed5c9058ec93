package com.github.welveria.promise;

/**
 * Deferred exposes a promise together with the resolver that settles it.
 *
 * @param <T> the type of the deferred promise.
 */
public class Deferred<T> implements Resolver<T> {
    /**
     * Set by DeferredBinder inside the Promise constructor, so it is non-null once construction
     * returns.
     */
    Resolver<T> resolver;
    public final Promise<T> promise;

    public Deferred() {
        // null, not NullStatus, so done consumers receive null immediately.
        this(null);
    }

    public Deferred(Object overrideResult) {
        this.promise = new Promise<>(overrideResult, new DeferredBinder<T>(this));
    }

    @Override
    public void adopt(Promise<T> promise) {
        resolver.adopt(promise);
    }

    @Override
    public void fulfill(T value) {
        resolver.fulfill(value);
    }

    @Override
    public void reject(Throwable error) {
        resolver.reject(error);
    }
}
