package com.brasavia.android.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The search box's background threads. A task may wait on another task of this pool (the app
 * list refresh does), so it never has fewer than two threads.
 */
public final class Executor {

    private static final ExecutorService sExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private Executor() {
    }

    public static ExecutorService get() {
        return sExecutor;
    }
}
