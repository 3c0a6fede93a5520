package c3;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in for WorkManager's listenable (settable) future as the app's build obfuscated it (c3.a):
 * l(future) is setFuture, this future completes as the given one does.
 */
public class a_2 extends CompletableFuture<Object> {
    public void l(a_2 future) {
        future.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }
}
