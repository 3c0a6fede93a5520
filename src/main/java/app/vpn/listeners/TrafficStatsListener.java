package app.vpn.listeners;

import com.belnono.tunnel.activities.OpenVPNClient;
import core.Notifier;
import util.FormatUtils;

public class TrafficStatsListener implements Notifier.TrafficListener {

    public final OpenVPNClient activity;

    public TrafficStatsListener(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onTrafficUpdate(final long sent, final long received, long speedUp, long speedDown) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (Notifier.isConnected()) {
                    activity.uploadText.setText(FormatUtils.formatBytes(sent));
                    activity.downloadText.setText(FormatUtils.formatBytes(received));
                }
            }
        });
    }
}
