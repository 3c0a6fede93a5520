package com.belnono.tunnel.service;

import codec.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;

import core.BaseVpnService;
import core.ConnectionState;
import core.LogEntry;
import core.Notifier;

import tunnel.TrafficMonitor;
import tunnel.LongBuffers;
import tunnel.RemoteNotice;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VPNService extends BaseVpnService {
    public static final String CHANNEL_ID = StringDecoder.decode("pkjbQXknGEy8TsBG\n", "yCevKB9Oey0=\n");
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;
    public Thread pollThread;
    public static boolean connected = false;
    public static long lastConnectedTime = 0L;
    public Notifier.Listener statusListener = new Notifier.Listener() {
        @Override // core.Notifier.Listener
        public void onStats(long bytesIn, long bytesOut, long diffIn, long diffOut) {
            if (VPNService.this.notificationBuilder != null && Notifier.isVisible() && VPNService.connected) {
                VPNService.this.notificationBuilder.setContentText(String.format(StringDecoder.decode("v0F1T+AZKxV9JWL85U94\n", "Xcfkb8VqCzg=\n"), TrafficMonitor.getInstance().stats.formatBytes(bytesOut, false), TrafficMonitor.getInstance().stats.formatBytes(bytesIn, false)));
                VPNService.this.notificationManager.notify(StringDecoder.decode("dAd69DHZo55uAWHz\n", "GmgOnVewwP8=\n").hashCode(), VPNService.this.notificationBuilder.build());
            }
        }
    };

    public class StatusPoller implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            synchronized (this) {
                // Polls the network state once per second.
                while (VPNService.this.pollThread.getName() != StringDecoder.decode("PIRWJ+DHcoophVox2sFpjQ==\n", "T+w5UK6oBuM=\n")) {
                    VPNService.this.pollNetwork();
                    try {
                        wait(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }

        public StatusPoller(int startId) {
        }
    }

    @Override // core.BaseVpnService
    public void onStopped() {
        if (this.pollThread != null) {
            this.pollThread.interrupt();
        }
        this.notificationManager.cancelAll();
        this.notificationBuilder = null;
        Notifier.Listener listener = this.statusListener;
        LinkedList<LogEntry> logEntries = Notifier.logEntries;
        synchronized (Notifier.class) {
            Notifier.listeners.remove(listener);
        }
    }

    public void pollNetwork() {
        int networkType;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(StringDecoder.decode("2AkzyunjrvrNDynd\n", "u2ZdpIyA2pM=\n"))).getActiveNetworkInfo();
        if (activeNetworkInfo == null || activeNetworkInfo.getType() != 1) {
            networkType = (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) ? 0 : 2;
        } else {
            networkType = 1;
        }
        String networkLabel = networkType == 1 ? StringDecoder.decode("lq0tsAHvIc+DqC69\n", "4cRL2V6KT64=\n") : networkType == 2 ? StringDecoder.decode("HZCll07QTBUenqWSR9E=\n", "cP/H/iK1E3A=\n") : networkType != 0 ? null : StringDecoder.decode("92yYF7KMZ676d64bsw==\n", "mQPHdN3iCcs=\n");
        ArrayList arrayList = (ArrayList) StringDecoder.nextSample();
        Long inBytes = (Long) arrayList.get(0);
        Long outBytes = (Long) arrayList.get(1);
        inBytes.longValue();
        outBytes.longValue();
        try {
            inBytes.longValue();
            List<Long> list = LongBuffers.primary;
            outBytes.longValue();
            if (LongBuffers.initialized) {
                ((ArrayList) LongBuffers.primary).remove(0);
                ((ArrayList) LongBuffers.secondary).remove(0);
                ((ArrayList) LongBuffers.primary).add(inBytes);
                ((ArrayList) LongBuffers.secondary).add(outBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (networkLabel.equals(StringDecoder.decode("fubXRDHOCV1r49RJ\n", "CY+xLW6rZzw=\n"))) {
            return;
        }
        networkLabel.equals(StringDecoder.decode("W84We/ULRaFYwBZ+/Ao=\n", "NqF0EpluGsQ=\n"));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.pollThread != null) {
            this.pollThread.interrupt();
        }
        Thread thread = new Thread(new StatusPoller(startId));
        this.pollThread = thread;
        thread.start();
        if (!LongBuffers.initialized) {
            LongBuffers.init();
        }
        RemoteNotice.listener = new RemoteNotice.NoticeListener() {
        };
        return super.onStartCommand(intent, flags, startId);
    }

    @Override // core.BaseVpnService
    public void onStarting() {
        Notifier.register(this.statusListener);
    }

    @Override // core.BaseVpnService
    public void onStateChanged(ConnectionState connectionState, Intent intent) {
        if (this.notificationBuilder != null) {
            this.notificationBuilder.setContentText(getStatusText(connectionState));
            lastConnectedTime = SystemClock.elapsedRealtime();
        } else {
            this.notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentText(getStatusText(connectionState)).setOnlyAlertOnce(true).setOngoing(true).setLocalOnly(true).setCategory(StringDecoder.decode("vPkp91eIkQ==\n", "z5xbgT7r9As=\n")).setUsesChronometer(true);
            Intent intent2 = new Intent(this, OpenVPNClient.class);
            intent2.addCategory(StringDecoder.decode("zAFqfAHNQ0DEAXprANAJDcwba2kB1l5A4S5bQC3sYjw=\n", "rW8ODm6kJ24=\n"));
            intent2.setAction(StringDecoder.decode("t4xJ5IMi8xW/jFnzgj+5WrWWRPmCZdp6n6w=\n", "1uItluxLlzs=\n"));
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String str = CHANNEL_ID;
                this.notificationManager.createNotificationChannel(new NotificationChannel(str, getClass().getName(), NotificationManager.IMPORTANCE_LOW));
                this.notificationBuilder.setChannelId(str);
            }
        }
        startForeground(CHANNEL_ID.hashCode(), this.notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) getSystemService(CHANNEL_ID);
    }

    public final String getStatusText(ConnectionState connectionState) {
        int ordinal = connectionState.ordinal();
        int textId;
        if (ordinal != 0) {
            textId = ordinal != 9 ? R.string.connecting : R.string.disconnected;
            connected = false;
        } else {
            textId = R.string.connected;
            connected = true;
        }
        return getString(textId);
    }
}
