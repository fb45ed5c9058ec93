package com.github.welveria.promise;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * provide promise related executors.
 */
public class PromiseExecutors {
    private static final AtomicReference<PromiseExecutors> instance = new AtomicReference<PromiseExecutors>();

    private final Executor cachedExecutor;
    private final Executor syncExecutor;

    /**
     * Lazy single instance; a thread losing the compareAndSet drops its copy and returns the
     * winner's.
     */
    private static PromiseExecutors getInstance() {
        while (true) {
            PromiseExecutors existing = instance.get();
            if (existing != null) return existing;

            PromiseExecutors executors = new PromiseExecutors();
            if (instance.compareAndSet(null, executors)) return executors;
        }
    }

    private PromiseExecutors() {
        // Threads are created on demand and reused; this is the fallback whenever a null executor
        // is passed.
        this.cachedExecutor = Executors.newCachedThreadPool();
        // Adoption uses it to track an adopted promise's status without a thread hop.
        this.syncExecutor = new DirectExecutor(this);
    }

    public static Executor getCachedExecutor() {
        return getInstance().cachedExecutor;
    }

    public static Executor getSyncExecutor() {
        return getInstance().syncExecutor;
    }
}
