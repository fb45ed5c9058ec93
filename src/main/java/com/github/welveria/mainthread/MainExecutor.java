package com.github.welveria.mainthread;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * main executor
 */
public class MainExecutor {
    private static final AtomicReference<MainExecutor> instance = new AtomicReference<MainExecutor>();

    private final Executor mainExecutor;

    /**
     * Lazily creates the single instance; a thread that loses the compareAndSet race drops its
     * copy and returns the winner's.
     */
    private static MainExecutor getInstance() {
        while (true) {
            MainExecutor existing = instance.get();
            if (existing != null) return existing;

            MainExecutor mainExecutor = new MainExecutor();
            if (instance.compareAndSet(null, mainExecutor)) return mainExecutor;
        }
    }

    private MainExecutor() {
        this.mainExecutor = new LooperExecutor(Looper.getMainLooper());
    }

    /**
     * Every call returns the same executor, built from the Android main looper.
     */
    public static Executor getExecutor() {
        return getInstance().mainExecutor;
    }
}
