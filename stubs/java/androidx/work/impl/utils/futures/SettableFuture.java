package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;

/** Stand-in for WorkManager's SettableFuture: after setFuture(future), this future completes as the given one does. */
public class SettableFuture extends CompletableFuture<Object> {
    public void setFuture(SettableFuture future) {
        future.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
