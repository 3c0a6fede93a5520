package com.belnono.tunnel.service;

import codec.StringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;

import app.vpn.VpnTunnelThread;

import core.ConnectionState;
import core.Notifier;

import core.DnsProxyThread;
import core.TunnelForwarder;
import core.VpnConfig;
import core.VpnHelper;

import tunnel.LongBuffers;
import tunnel.TrafficMonitor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UDPService extends VpnService {
    public static final String CHANNEL_ID = StringDecoder.decode("FETELMcuImAHSdcS3Sg5Zw==\n", "YSC0c6lBVgk=\n");
    public static long startTimeMillis = 0L;
    public Notification.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public TrafficMonitor.TrafficStats statsCounter;
    public VpnTunnelThread tunnelThread;
    public ParcelFileDescriptor tunFd;
    public VpnHelper.State tunnelState;
    public VpnConfig tunnelSession;
    public DnsProxyThread readThread;
    public TunnelForwarder writeThread;
    public Thread udpThread;

    public class LocalBinder extends Binder {
    }

    public class StatsPoller implements Runnable {
        @Override // java.lang.Runnable
        public void run() {
            synchronized (this) {
                // Refreshes the traffic stats once per second until the thread is interrupted.
                while (udpThread.getName() != StringDecoder.decode("szO4kE0zOE2mMrSGdzUjSg==\n", "wFvX5wNcTCQ=\n")) {
                    UDPService.this.updateNotification();
                    try {
                        wait(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }

        public StatsPoller(int startId) {
        }
    }

    public void updateNotification() {
        try {
            ArrayList arrayList = (ArrayList) StringDecoder.nextSample();
            Long inBytes = (Long) arrayList.get(0);
            Long outBytes = (Long) arrayList.get(1);
            inBytes.longValue();
            outBytes.longValue();
            statsCounter.addDownload(inBytes / 5L);
            statsCounter.addUpload(outBytes / 12L);
            recordSample(inBytes, outBytes);
            if (notificationBuilder != null && Notifier.isVisible()) {
                Notification.Builder builder = notificationBuilder;
                String format = StringDecoder.decode("OpYWXc3815r48gHuyKqE\n", "2BCHfeiP97c=\n");
                TrafficMonitor.TrafficStats counter = statsCounter;
                long rateIn;
                synchronized (counter) {
                    rateIn = counter.downTotal;
                }
                String inText = counter.formatBytes(rateIn, false);
                long rateOut;
                synchronized (counter) {
                    rateOut = counter.upTotal;
                }
                String outText = counter.formatBytes(rateOut, false);
                builder.setContentText(String.format(format, inText, outText));
                notificationManager.notify(CHANNEL_ID.hashCode(), notificationBuilder.build());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("gKFH5/P97a6ap1zg\n", "7s4zjpWUjs8=\n"));
        TrafficMonitor stats = TrafficMonitor.getInstance();
        synchronized (stats) {
            this.statsCounter = stats.stats;
        }
        this.tunnelSession = new VpnConfig();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return START_STICKY;
        }
        Notifier.post(StringDecoder.decode("fUX/pqVd8MNwTe67pUzyz2xV462wUu3Peg==\n", "Pgqx6OAepIo=\n"), StringDecoder.decode("mnxtZCy2xS2qW0ktIb4=\n", "zzg9RE/Zq0M=\n"), R.string.app_name, ConnectionState.CONNECTING);
        startTimeMillis = SystemClock.elapsedRealtime();
        if (this.udpThread != null) {
            this.udpThread.interrupt();
        }
        Thread thread = new Thread(new StatsPoller(startId));
        this.udpThread = thread;
        thread.start();
        if (!LongBuffers.initialized) {
            LongBuffers.init();
        }
        this.notificationBuilder = new Notification.Builder(this).setSmallIcon(R.drawable.ic_launcher).setContentTitle(getString(R.string.app_name)).setContentText(StringDecoder.decode("ztgcZHmvNorp\n", "jbdyChzMQu8=\n")).setOnlyAlertOnce(true).setOngoing(true).setLocalOnly(true).setCategory(StringDecoder.decode("htE8JgMRyQ==\n", "9bROUGpyrD8=\n")).setUsesChronometer(true);
        Intent intent2 = new Intent(this, OpenVPNClient.class);
        intent2.addCategory(StringDecoder.decode("0f5YeZBH2kPZ/khukVqQDtHkWWyQXMdD/NFpRbxm+z8=\n", "sJA8C/8uvm0=\n"));
        intent2.setAction(StringDecoder.decode("XUOmJ1HrqMlVQ7YwUPbihl9ZqzpQrIGmdWM=\n", "PC3CVT6CzOc=\n"));
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, intent2, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String str = CHANNEL_ID;
            this.notificationManager.createNotificationChannel(new NotificationChannel(str, getClass().getName(), NotificationManager.IMPORTANCE_LOW));
            this.notificationBuilder.setChannelId(str);
        }
        startForeground(CHANNEL_ID.hashCode(), this.notificationBuilder.build());
        VpnTunnelThread vpnTunnelThread = new VpnTunnelThread(this, this);
        this.tunnelThread = vpnTunnelThread;
        vpnTunnelThread.start();
        return START_STICKY;
    }

    public final void log(String str) {
        Log.d(StringDecoder.decode("JIhJMnkhp/MPgUU9ZA==\n", "UO0qWhdO1ZY=\n"), str);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return new LocalBinder();
    }

    public void stopTunnel() {
        Notifier.post(StringDecoder.decode("UsOsrhpQO6NP\n", "HIz8/FUTfvA=\n"), StringDecoder.decode("wDZt7Og4wgT0Fh2q9T7ZEv0XWQ==\n", "lXI9zJxQsGE=\n"), R.string.app_name, ConnectionState.DISCONNECTING);
        if (this.tunnelThread != null) {
            this.tunnelThread.interrupt();
        }
        this.tunnelThread = null;
        if (this.readThread != null && this.readThread.isAlive()) {
            this.readThread.interrupt();
        }
        this.readThread = null;
        if (this.writeThread != null && this.writeThread.isAlive()) {
            this.writeThread.interrupt();
        }
        this.writeThread = null;
        if (this.tunFd != null) {
            try {
                log(StringDecoder.decode("2Rhcw6ZJKKTsJH2Qpkk74cgSUtOq\n", "unQzsM8nT4Q=\n"));
                this.tunFd.close();
            } catch (IOException ignored) {
            }
        }
        this.notificationManager.cancelAll();
        this.notificationBuilder = null;
        if (this.udpThread != null) {
            this.udpThread.interrupt();
        }
        stopForeground(true);
        stopSelf();
    }

    public final void recordSample(Long inBytes, Long outBytes) {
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
    }

    @Override
    public void onDestroy() {
        stopTunnel();
        super.onDestroy();
    }
}
