package app.work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public class ForegroundNotifyRunnable implements Runnable {
    public final SystemForegroundService service;

    public final int notificationId;

    public final Notification notification;

    public ForegroundNotifyRunnable(SystemForegroundService service, int id, Notification n) {
        this.service = service;
        notificationId = id;
        notification = n;
    }

    @Override
    public void run() {
        service.notificationManager.notify(notificationId, notification);
    }
}
