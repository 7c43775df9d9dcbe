package com.cyvolor;

/**
 * AsyncTask-style base: doInBackground runs on the chosen scheduler, progress and completion come
 * back through the listeners.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    private Result result;
    private Params[] params;
    private ecs backpressure = ecs.BUFFER;
    private ecy<Progress[]> emitter;
    private edn subscription;

    // tasks
    private ecz<Progress[]> worker = new ecz<Progress[]>() {
        @Override
        public void y(ecy<Progress[]> e) {
            // The emitter is saved so publishProgress can reach it while doInBackground runs.
            emitter = e;
            try {
                result = doInBackground(params);
                e.y();
            } catch (Exception ex) {
                // An exception ends the stream with an error, so onPostExecute is skipped for that
                // run.
                e.y(ex);
            }
        }
    };

    // listeners
    private eeb<Progress[]> progressListener = new eeb<Progress[]>() {
        @Override
        public void y(Progress[] e) {
            onProgressUpdate(e);
        }
    };

    private eeb<Throwable> errorListener = new eeb<Throwable>() {
        @Override
        public void y(Throwable e) {
            Logger.error("RxTask onError", e);
        }
    };

    private edx completeListener = new edx() {
        @Override
        public void y() {
            // Completion hands the result stored by the worker to onPostExecute.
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
        // Progress published before the worker starts is dropped.
        if (emitter != null) emitter.y(progress);
    }

    @SafeVarargs
    public final BackgroundTask execute(Params... params) {
        return execute(egu.R(), params);
    }

    @SafeVarargs
    public final BackgroundTask execute(edf scheduler, Params... params) {
        // Calling execute again cancels the previous run first, so each instance has at most one
        // active run.
        if (subscription != null) {
            subscription.y();
        }
        this.params = params;

        // onPreExecute runs on the calling thread before the work is scheduled.
        onPreExecute();

        subscription = ecx
                .y(worker, backpressure)
                .R(scheduler)
                .y(edk.y())
                .y(progressListener, errorListener, completeListener);

        return this;
    }

    public void cancel() {
        if (subscription != null) {
            subscription.y();
        }
    }

    public boolean isCancelled() {
        // Also true before the first execute, when there is no subscription yet.
        return subscription == null || subscription.J_();
    }

}
