package com.github.welveria.promise.worker;

import com.github.welveria.promise.Promise;

/**
 * Single-flight reloader.
 * <p>
 * refresh asks for a load; only one load runs at a time, and the refreshes made while it runs
 * give one more load after it. Before start the refreshes are only remembered: start runs the
 * remembered load, if any.
 * </p>
 */
public class PromiseWorker {
    /**
     * Gives the promise of one load.
     */
    public interface Supplier {
        Promise get();
    }

    private final Supplier supplier;
    private boolean started;
    private boolean running;
    private boolean dirty;

    public PromiseWorker(Supplier supplier, boolean started) {
        this.supplier = supplier;
        this.started = started;
    }

    public synchronized void start() {
        started = true;
        runIfNeeded();
    }

    public synchronized void refresh() {
        dirty = true;
        runIfNeeded();
    }

    private void runIfNeeded() {
        if (!started || running || !dirty) {
            return;
        }
        dirty = false;
        running = true;
        Promise promise = null;
        try {
            promise = supplier.get();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (promise == null) {
            running = false;
        } else {
            // On the promise's callback executor (the cached pool when it has none), after the
            // callbacks the supplier added, whose results the next load may read; not the sync
            // executor: the promise may settle on a thread holding its own lock.
            promise.onComplete(new Runnable() {
                @Override
                public void run() {
                    loaded();
                }
            });
        }
    }

    private synchronized void loaded() {
        running = false;
        runIfNeeded();
    }
}
