package androidx.work.impl.workers;

import c3.a_2;

/**
 * Stand-in for WorkManager's ConstraintTrackingWorker as the app's build obfuscated it: h is its lock,
 * i says the constraints are unmet, j is its result future, h() sets that future to retry.
 */
public class ConstraintTrackingWorker {
    public static final String RETRY = "retry";

    public final Object h = new Object();
    public volatile boolean i;
    public final a_2 j = new a_2();

    public void h() {
        j.complete(RETRY);
    }
}
