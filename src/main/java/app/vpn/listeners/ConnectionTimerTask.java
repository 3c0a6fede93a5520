package app.vpn.listeners;

import android.os.SystemClock;
import android.widget.TextView;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;
import core.Notifier;
import tunnel.TrafficMonitor;

import java.util.TimerTask;

public class ConnectionTimerTask extends TimerTask {

    public final OpenVPNClient activity;
    public final TrafficMonitor.TrafficStats statsHolder;

    public ConnectionTimerTask(OpenVPNClient activity, TrafficMonitor.TrafficStats statsHolder) {
        this.activity = activity;
        this.statsHolder = statsHolder;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Notifier.isConnected()) {
                    boolean isUdp = activity.config.isUdpMode();
                    int duration;

                    TextView durationTextView = activity.durationText;
                    if (isUdp) {
                        duration = (int) (SystemClock.elapsedRealtime() - UDPService.startTimeMillis) / 1000;
                    } else {
                        duration = (int) (SystemClock.elapsedRealtime() - VPNService.lastConnectedTime) / 1000;
                    }

                    int seconds = duration % 60;
                    int minutes = (duration / 60) % 60;
                    int hours = duration / 3600;

                    durationTextView.setText(String.format(StringDecoder.decode("CUtEntHany9IQVPK2Zs=\n", "LHt2+uv/rx0=\n"), hours, minutes, seconds));

                    if (isUdp) {
                        TextView txTextView = activity.uploadText;
                        TrafficMonitor.TrafficStats stats = statsHolder;
                        long uploadBytes;
                        synchronized (stats) {
                            uploadBytes = stats.upTotal;
                        }
                        txTextView.setText(stats.formatBytes(uploadBytes, false));
                        TextView rxTextView = activity.downloadText;
                        TrafficMonitor.TrafficStats stats2 = statsHolder;
                        long downloadBytes;
                        synchronized (stats2) {
                            downloadBytes = stats2.downTotal;
                        }
                        rxTextView.setText(stats2.formatBytes(downloadBytes, false));
                    }
                }
            }
        });
    }
}
