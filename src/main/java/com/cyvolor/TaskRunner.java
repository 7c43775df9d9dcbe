/*
 * Wraps Runnables and Callables in RxJava Completable and Single with fixed schedulers. execute
 * starts the work at once and discards the outcome. create returns a stream that does nothing
 * until subscribed and then reports on the main thread.
 */
package com.cyvolor;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

// 统一rxjava管理
public class TaskRunner {


    /**
     * Runs the task on the io scheduler and returns nothing to the caller.
     */
    public static void execute(Runnable task) {
        // Logs only in debug mode, joining the labels and the task's toString.
        Logger.debug("RxManager", "execute", task);
        Completable
                .fromRunnable(task)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static void execute(Runnable task, Scheduler scheduler) {
        Logger.debug("RxManager", "execute", task, scheduler);
        Completable
                .fromRunnable(task)
                .subscribeOn(scheduler)
                .subscribe();
    }

    /**
     * The Callable runs on the given or default scheduler, and results arrive on the main thread.
     */
    public static <T> Single<T> create(Callable<T> task) {
        Logger.debug("RxManager", "create", task);
        return Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Single<T> create(Callable<T> task, Scheduler scheduler) {
        Logger.debug("RxManager", "create", task, scheduler);
        return Single.fromCallable(task)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Completable create(Runnable task) {
        Logger.debug("RxManager", "create", task);
        // Completion, or the error, is delivered on the main thread once a caller subscribes.
        return Completable.fromRunnable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
