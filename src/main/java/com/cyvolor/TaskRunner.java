package com.cyvolor;

import java.util.concurrent.Callable;

// 统一rxjava管理
public class TaskRunner {


    /**
     * Runs the task on the egu.R() scheduler and returns nothing to the caller.
     */
    public static void execute(Runnable task) {
        Logger.debug("RxManager", "execute", task);
        ect
                .y(task)
                .R(egu.R())
                .y();
    }

    public static void execute(Runnable task, edf scheduler) {
        Logger.debug("RxManager", "execute", task, scheduler);
        ect
                .y(task)
                .R(scheduler)
                .y();
    }

    /**
     * The Callable runs on the given or default scheduler, and results arrive on edk.y().
     */
    public static <T> edg<T> create(Callable<T> task) {
        Logger.debug("RxManager", "create", task);
        return edg.y(task)
                .R(egu.R())
                .y(edk.y());
    }

    public static <T> edg<T> create(Callable<T> task, edf scheduler) {
        Logger.debug("RxManager", "create", task, scheduler);
        return edg.y(task)
                .R(scheduler)
                .y(edk.y());
    }

    public static ect create(Runnable task) {
        Logger.debug("RxManager", "create", task);
        return ect.y(task)
                .R(egu.R())
                .y(edk.y());
    }
}
