package com.github.welveria.promise;

import com.github.welveria.promise.functions.Consumer;
import com.github.welveria.promise.functions.Initializer;
import com.github.welveria.promise.worker.PromiseWorker;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class PromiseTest {
    private final Executor sync = PromiseExecutors.getSyncExecutor();

    private static <T> Consumer<T> into(final List<Object> seen) {
        return new Consumer<T>() {
            @Override
            public void accept(T value) {
                seen.add(value);
            }
        };
    }

    @Test
    public void fulfilOnceAndLateCallbacksSeeTheValue() throws Throwable {
        Deferred<String> d = new Deferred<>();
        List<Object> seen = new ArrayList<>();
        d.promise.onFulfilled(sync, into(seen)).onRejected(sync, into(seen));
        d.fulfill("a");
        d.fulfill("b");
        d.reject(new Exception("late"));
        d.promise.onFulfilled(sync, into(seen));
        assertEquals(List.of("a", "a"), seen);
        assertEquals("a", d.promise.get());
    }

    @Test
    public void rejectReachesOnlyRejectCallbacksAndGetRethrows() {
        Deferred<String> d = new Deferred<>();
        List<Object> seen = new ArrayList<>();
        final List<Object> completed = new ArrayList<>();
        Exception error = new IllegalStateException("boom");
        d.promise.onFulfilled(sync, into(seen)).onRejected(sync, into(seen));
        d.reject(error);
        d.promise.onComplete(sync, new Runnable() {
            @Override
            public void run() {
                completed.add(true);
            }
        });
        assertEquals(List.of(error), seen);
        assertEquals(1, completed.size());
        try {
            d.promise.get();
            fail();
        } catch (Throwable t) {
            assertSame(error, t);
        }
    }

    @Test
    public void thenApplyAdoptsAReturnedPromise() throws Throwable {
        final Deferred<Object> inner = new Deferred<>();
        Deferred<Object> outer = new Deferred<>();
        Promise<Object> chained = outer.promise.thenApply(sync, new ThrowingFunction<Object, Object>() {
            @Override
            public Object apply(Object value) {
                return inner.promise;
            }
        });
        List<Object> seen = new CopyOnWriteArrayList<>();
        chained.onFulfilled(sync, into(seen));
        outer.fulfill(1);
        assertEquals(0, seen.size());
        inner.fulfill("inner");
        // The adopted outcome is forwarded on the callback executor, so it arrives asynchronously.
        assertEquals("inner", chained.get());
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(List.of("inner"), seen);
    }

    @Test
    public void thenApplyRejectsOnThrowAndPassesRejection() {
        Deferred<Integer> d = new Deferred<>();
        final RuntimeException error = new RuntimeException("mapping");
        Promise<Integer> thrown = d.promise.thenApply(sync, new ThrowingFunction<Integer, Integer>() {
            @Override
            public Integer apply(Integer value) {
                throw error;
            }
        });
        Deferred<Integer> r = new Deferred<>();
        Promise<Integer> passed = r.promise.thenApply(sync, new ThrowingFunction<Integer, Integer>() {
            @Override
            public Integer apply(Integer value) {
                return value + 1;
            }
        });
        List<Object> seen = new ArrayList<>();
        thrown.onRejected(sync, into(seen));
        passed.onRejected(sync, into(seen));
        d.fulfill(1);
        Exception source = new Exception("source");
        r.reject(source);
        assertEquals(List.of(error, source), seen);
    }

    @Test
    public void throwingInitializerRejects() {
        final RuntimeException error = new RuntimeException("init");
        Promise<String> p = new Promise<>(null, new Initializer<String>() {
            @Override
            public void initialize(Resolver<String> resolver) {
                throw error;
            }
        });
        try {
            p.get();
            fail();
        } catch (Throwable t) {
            assertSame(error, t);
        }
    }

    @Test
    public void workerRunsOneLoadAtATime() {
        final List<Deferred<Object>> loads = new ArrayList<>();
        PromiseWorker worker = new PromiseWorker(new PromiseWorker.Supplier() {
            @Override
            public Promise get() {
                Deferred<Object> d = new Deferred<>();
                loads.add(d);
                return d.promise;
            }
        }, false);
        worker.refresh();
        assertEquals(0, loads.size());
        worker.start();
        assertEquals(1, loads.size());
        worker.refresh();
        worker.refresh();
        assertEquals(1, loads.size());
        loads.get(0).fulfill(null);
        long end = System.currentTimeMillis() + 5000;
        while (loads.size() < 2 && System.currentTimeMillis() < end) {
            Thread.yield();
        }
        assertEquals(2, loads.size());
    }
}
