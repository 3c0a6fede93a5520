package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker: lock guards it, areConstraintsUnmet says the
 * constraints are unmet, future is its result, setFutureRetry() sets that future to retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final SettableFuture future = new SettableFuture();

    public void setFutureRetry() {
        future.complete(RETRY);
    }
}
