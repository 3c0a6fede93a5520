package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final SettableFuture result;

    public ConstraintRunnable(ConstraintTrackingWorker worker, SettableFuture result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (worker.lock) {
            if(worker.areConstraintsUnmet){
                worker.setFutureRetry();
            } else {
                worker.future.setFuture(result);
            }
        }
    }
}
