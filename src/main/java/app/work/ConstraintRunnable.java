package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import c3.a_2;

public class ConstraintRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final a_2 result;

    public ConstraintRunnable(ConstraintTrackingWorker worker, a_2 result) {
        this.worker = worker;
        this.result = result;
    }

    @Override
    public void run() {
        synchronized (worker.h) {
            if(worker.i){
                worker.h();
            } else {
                worker.j.l(result);
            }
        }
    }
}
