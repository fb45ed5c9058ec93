package com.github.welveria.promise;

/**
 * promise resolver interface for fulfill, adopt, reject.
 * this interface is used to flat nested promise and chain futures.
 *
 * @param <T> The type of object being resolved
 */
public interface Resolver<T> {
    void fulfill(T value);

    /**
     * Settles with the given promise's outcome instead of using it as a value.
     */
    void adopt(Promise<T> promise);

    void reject(Throwable error);
}
