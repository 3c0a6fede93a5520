package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundCancelRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int notificationId;

    public ForegroundCancelRunnable(SystemForegroundService service, int id) {
        this.service = service;
        notificationId = id;
    }

    @Override
    public void run() {
        service.notificationManager.cancel(notificationId);
    }
}
