package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;
import com.github.welveria.promise.functions.Initializer;
import com.github.welveria.promise.functions.ResolvingFunction;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * JS Promise like.
 *
 * @param <T> The type of object being promised
 */
public class Promise<T> {
    enum State {
        PENDING, FULFILLED, REJECTED
    }

    /**
     * Sentinel meaning no status is known yet; distinct from null, so a null status still counts
     * as known.
     */
    static class NullStatus {
        static NullStatus INSTANCE = new NullStatus();

        private NullStatus() {
        }

        @Override
        public String toString() {
            return "NullStatus{}";
        }
    }

    private volatile State state = State.PENDING;
    private boolean adopting = false;
    // adopted status; NullStatus.INSTANCE means no status is known yet.
    Object result = NullStatus.INSTANCE;
    private Executor callbackExecutor;
    private Executor chainExecutor;

    private T value;
    private Throwable error;
    private ConcurrentLinkedQueue<ExecutorTask> callbacks = new ConcurrentLinkedQueue<ExecutorTask>();
    private ConcurrentLinkedQueue<ExecutorTask> adoptionCallbacks = new ConcurrentLinkedQueue<ExecutorTask>();


    /**
     * Runs once on settling. Clearing adoption callbacks too stops status consumers firing after
     * settlement. Tasks on the sync executor run while this lock is held.
     */
    private void runCallbacks() {
        for (ExecutorTask callback : callbacks) {
            callback.execute();
        }
        callbacks.clear();
        adoptionCallbacks.clear();
    }

    private void runAdoptionCallbacks() {
        for (ExecutorTask adoptionCallback : adoptionCallbacks) {
            adoptionCallback.execute();
        }
    }

    /**
     * A known status is delivered at once; while pending the consumer is also kept, so it may see
     * several statuses. Once settled, it gets only the current one.
     */
    private synchronized <V> void addConsumer(Consumer<V> consumer, Executor handlerExecutor) {
        if (handlerExecutor == null) {
            handlerExecutor = PromiseExecutors.getCachedExecutor();
        }
        ValueDispatch dispatch = new ValueDispatch<V>(this, consumer);

        // 立即执行回调
        if (result != NullStatus.INSTANCE) {
            handlerExecutor.execute(dispatch);
        }

        if (state == State.PENDING) {
            adoptionCallbacks.add(new ExecutorTask(dispatch, handlerExecutor));
        }
    }

    /**
     * Late subscribers are dispatched immediately, so they still see the outcome.
     */
    synchronized void addCallback(ResultCallback callback, Executor executor) {
        if (executor == null) {
            executor = PromiseExecutors.getCachedExecutor();
        }

        if (state == State.PENDING) {
            callbacks.add(new ExecutorTask(callback, executor));
        } else {
            executor.execute(callback);
        }
    }

    /**
     * Only the first settlement counts; later fulfill or reject calls are ignored.
     */
    synchronized void reject(Throwable error) {
        if (state == State.PENDING) {
            this.error = error;
            this.state = State.REJECTED;
            runCallbacks();
        }
    }

    /**
     * Ignored unless an adoption is in progress, so a direct settlement made first wins.
     */
    synchronized void rejectAdopted(Throwable error) {
        if (state == State.PENDING && adopting) {
            this.error = error;
            this.state = State.REJECTED;
            this.adopting = false;
            runCallbacks();
        }
    }

    /**
     * Records a new status while pending and runs the adoption callbacks.
     *
     * @param result the status reported by the adopted promise.
     */
    synchronized void adopt(Object result) {
        // Compared by reference; reporting the same status object again does not rerun consumers.
        if (state == State.PENDING) {
            if (result != this.result) {
                this.result = result;
                runAdoptionCallbacks();
            }
        }
    }

    synchronized void fulfill(T v) {
        if (state == State.PENDING) {
            this.value = v;
            this.state = State.FULFILLED;
            runCallbacks();
        }
    }

    synchronized final void fulfillAdopted(T v) {
        if (state == State.PENDING && adopting) {
            this.value = v;
            this.state = State.FULFILLED;
            this.adopting = false;
            runCallbacks();
        }
    }

    /**
     * Only the first adoption is taken. done runs synchronously; the fulfil and reject forwarders
     * use the adopted promise's callbackExecutor, or the cached pool when it is null.
     */
    synchronized final void adoptPromise(Promise<T> promise) {
        if (state == State.PENDING && !adopting) {
            adopting = true;
            try {
                // follow the adopted promise's status on the calling thread, then forward its outcome.
                promise.done(PromiseExecutors.getSyncExecutor(), new FulfillAdopter(this, this))
                        .onFulfilled(new FulfillForwarder(this, this))
                        .onRejected(new RejectForwarder(this, this));
            } catch (Throwable throwable) {
                // If registering on the adopted promise throws, this promise rejects with that
                // error.
                rejectAdopted(throwable);
            }
        }
    }

    /**
     * Timeout and interruption both surface as AwaitTimeoutException, the latter wrapping the
     * InterruptedException.
     */
    private T awaitResult(boolean timed, long timeout, TimeUnit unit) throws Throwable {
        if (state == State.PENDING) {
            final CountDownLatch latch = new CountDownLatch(1);
            onComplete(new LatchReleaser(this, latch));
            try {
                boolean success = true;
                if (timed)
                    success = latch.await(timeout, unit);
                else
                    latch.await();
                if (!success)
                    throw new AwaitTimeoutException(null);
            } catch (InterruptedException e) {
                throw new AwaitTimeoutException(e);
            }
        }

        if (state == State.FULFILLED)
            return value;

        // The stored error is rethrown as is.
        throw error;
    }

    public T get() throws Throwable {
        return awaitResult(false, 0, null);
    }

    /**
     * Affects only callbacks added later through the executor-less overloads; null means the
     * cached pool.
     */
    public Promise<T> setCallbackExecutor(Executor executor) {
        this.callbackExecutor = executor;

        return this;
    }

    /**
     * The consumer receives the status in result, not the promised value.
     */
    public <V> Promise<T> done(Executor executor, final Consumer<V> consumer) {
        addConsumer(consumer, executor);

        return this;
    }

    public Promise<T> onFulfilled(Executor handlerExecutor, Consumer<T> consumer) {
        this.addCallback(new ThenCallback(this, consumer), handlerExecutor);
        return this;
    }

    public Promise<T> onFulfilled(Consumer<T> consumer) {
        return onFulfilled(callbackExecutor, consumer);
    }

    public Promise<T> onRejected(Executor handlerExecutor, Consumer<Throwable> consumer) {
        this.addCallback(new CatchCallback(this, consumer), handlerExecutor);
        return this;
    }

    public Promise<T> onRejected(Consumer<Throwable> consumer) {
        return onRejected(callbackExecutor, consumer);
    }

    public Promise<T> onComplete(Executor handlerExecutor, Runnable runnable) {
        this.addCallback(new RunnableCallback(this, runnable), handlerExecutor);
        return this;
    }

    public Promise<T> onComplete(Runnable runnable) {
        return onComplete(callbackExecutor, runnable);
    }

    /**
     * A Promise value is adopted, not fulfilled with, so nested promises flatten.
     */
    static <T> void resolveValue(Resolver<T> promiseResolver, T v) {
        if (v instanceof Promise) {
            @SuppressWarnings({"unchecked"}) Promise<T> future = (Promise<T>) v;
            promiseResolver.adopt(future);
        } else {
            promiseResolver.fulfill(v);
        }
    }

    /**
     * executor is unused; result becomes the new promise's initial status.
     */
    public <V> Promise<V> newPromise(Executor executor, Object result, Initializer<V> initializer) {
        return new Promise<V>(result, initializer);
    }

    public <V> Promise<V> chain(Executor chainExecutor, Object overrideResult, final ResolvingFunction<T, V> fun) {
        Initializer<V> initializer = new ChainMapper<T, V>(this, fun, chainExecutor);
        return newPromise(chainExecutor, overrideResult, initializer);
    }

    public <V> Promise<V> chain(Executor chainExecutor, final ResolvingFunction<T, V> fun) {
        return chain(chainExecutor, NullStatus.INSTANCE, fun);
    }

    public <V> Promise<V> thenApply(Executor executor, final ThrowingFunction<T, V> mapping) {
        return chain(executor, new ApplyFunction<>(this, mapping));
    }

    public <V> Promise<V> thenApply(final ThrowingFunction<T, V> mapping) {
        // When chainExecutor is null, addCallback falls back to the cached pool.
        return thenApply(chainExecutor, mapping);
    }


    /**
     * The initializer runs synchronously here; if it throws, the promise starts rejected. Passing
     * null as ownerObject makes the status known, so done consumers fire at once.
     */
    public Promise(Object ownerObject, Initializer<T> initializer) {
        this.result = ownerObject;

        try {
            initializer.initialize(new PromiseResolver<T>(this));
        } catch (Throwable t) {
            reject(t);
        }
    }

    private class ExecutorTask {
        private Runnable task;
        private Executor executor;

        ExecutorTask(Runnable task, Executor executor) {
            this.executor = executor;
            this.task = task;
        }

        void execute() {
            executor.execute(task);
        }
    }

    /**
     * Chooses the handler from the state at run time; onSettled runs after either outcome.
     */
    abstract class ResultCallback implements Runnable {
        void onFulfilled(T value) {
        }

        void onRejected(Throwable error) {
        }

        void onSettled() {
        }

        @Override
        public void run() {
            if (state == State.FULFILLED) {
                this.onFulfilled(value);
            } else if (state == State.REJECTED) {
                this.onRejected(error);
            }
            this.onSettled();
        }
    }
}
