/*
 * One eagerly created instance hands every caller the same shared executor.
 */
package com.tg.live.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's pool for background work (downloads, file writes). */
public class ExecutorHolder {
    private static final ExecutorHolder INSTANCE = new ExecutorHolder();

    /**
     * A cached pool: idle threads are reused, new ones start when all are busy, and there is no
     * thread limit.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorHolder getInstance() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
