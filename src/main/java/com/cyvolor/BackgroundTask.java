/*
 * Runs doInBackground off the main thread with RxJava and delivers progress and completion on the
 * Android main thread, using AsyncTask-style hooks. execute stores the params, calls onPreExecute
 * on the caller's thread, then subscribes a Flowable whose worker runs on the chosen scheduler.
 * The worker saves its emitter so publishProgress can send values, keeps the result in a field,
 * and then completes. Completion on the main thread hands that result to onPostExecute.
 */
package com.cyvolor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class BackgroundTask<Params, Progress, Result> {

    private Result result;
    private Params[] params;
    /**
     * BUFFER keeps every published progress array queued until the main thread takes it.
     */
    private BackpressureStrategy backpressure = BackpressureStrategy.BUFFER;
    private FlowableEmitter<Progress[]> emitter;
    private Disposable subscription;

    // tasks
    private FlowableOnSubscribe<Progress[]> worker = new FlowableOnSubscribe<Progress[]>() {
        @Override
        public void subscribe(FlowableEmitter<Progress[]> e) {
            // Saved before doInBackground runs; publishProgress calls made before this point are
            // dropped because the emitter is still null.
            emitter = e;
            try {
                result = doInBackground(params);
                e.onComplete();
            } catch (Exception ex) {
                // Only Exception is caught; on error onPostExecute is not called and the failure
                // is only logged by errorListener.
                e.onError(ex);
            }
        }
    };

    // listeners
    private Consumer<Progress[]> progressListener = new Consumer<Progress[]>() {
        @Override
        public void accept(Progress[] e) {
            onProgressUpdate(e);
        }
    };

    private Consumer<Throwable> errorListener = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            Logger.error("RxTask onError", e);
        }
    };

    private Action completeListener = new Action() {
        @Override
        public void run() {
            onPostExecute(result);
        }
    };

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    @SafeVarargs
    protected final void publishProgress(Progress... progress) {
        if (emitter != null) emitter.onNext(progress);
    }

    @SafeVarargs
    public final BackgroundTask execute(Params... params) {
        return execute(Schedulers.io(), params);
    }

    @SafeVarargs
    public final BackgroundTask execute(Scheduler scheduler, Params... params) {
        // A second execute disposes the earlier run's subscription, so its progress and completion
        // are no longer delivered.
        if (subscription != null) {
            subscription.dispose();
        }
        this.params = params;

        onPreExecute();

        subscription = Flowable
                .create(worker, backpressure)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressListener, errorListener, completeListener);

        return this;
    }

    public void cancel() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public boolean isCancelled() {
        // True before the first execute and after cancel.
        return subscription == null || subscription.isDisposed();
    }

}
