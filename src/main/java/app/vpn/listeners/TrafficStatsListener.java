package app.vpn.listeners;

import com.belnono.tunnel.activities.OpenVPNClient;
import core.Notifier;
import tunnel.TrafficMonitor;

public class TrafficStatsListener implements Notifier.Listener {

    public final OpenVPNClient activity;

    public TrafficStatsListener(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onStats(final long received, final long sent, long speedDown, long speedUp) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (Notifier.isConnected()) {
                    activity.uploadText.setText(TrafficMonitor.getInstance().stats.formatBytes(sent, false));
                    activity.downloadText.setText(TrafficMonitor.getInstance().stats.formatBytes(received, false));
                }
            }
        });
    }
}
