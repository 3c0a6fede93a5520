package app.vpn.listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import codec.StringDecoder;
import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;
import core.ConnectionState;
import core.Notifier;
import com.android.volley.toolbox.StringRequest;
import request.RequestQueueProvider;

public class VpnStateListener implements Notifier.StateListener {

    public final OpenVPNClient activity;

    public VpnStateListener(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(String message, String logMessage, int resId, ConnectionState state, Intent intent) {
        activity.handler.post(new StateUpdateTask(state, message));
    }

    @Override
    public void onStatusMessage(String udpMessage) {
    }

    class StateUpdateTask implements Runnable {
        public final ConnectionState state;
        public final String message;

        StateUpdateTask(ConnectionState state, String message) {
            this.state = state;
            this.message = message;
        }

        @Override
        public void run() {
            if (state == ConnectionState.WAITING) {
                activity.statusText.setText(activity.getString(R.string.wait));
                activity.setControlsEnabled(false);
                activity.progressBar.setProgressWithAnimation(30.0F);
            } else if (state == ConnectionState.CONNECTING) {
                activity.statusText.setText(activity.getString(R.string.connecting));
                activity.setControlsEnabled(false);
                activity.progressBar.setProgressWithAnimation(55.0F);
            } else if (state == ConnectionState.CONNECTED) {
                activity.statusText.setText(activity.getString(R.string.connected));
                activity.setControlsEnabled(false);
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.belnono_stop_bg));
                activity.progressBar.setProgressWithAnimation(100.0F);
                activity.progressBar.setColor(activity.getResources().getColor(R.color.belnono_stop_bg));
                String requestFormat = StringDecoder.decode("psNJ0U8GOiS9x1TFWU57brrBTc8SRGxx4dZNyBNde2+82FTFE1hwfafUWJ5JT3B5oNZQxAEZZi2q\n0kvIX1lKYqqKGNIaWHB9p9RY/lFTcW6iihjS\n",
                        "zrc9oTw8FQs=\n");
                String username = activity.config.getUsername();
                String password = activity.config.getPassword();
                // Device details are only reported when credentials are set.
                if (!username.isEmpty() && !password.isEmpty()) {
                    String model = Build.MODEL;
                    String requestUrl = String.format(requestFormat, username,
                            Settings.Secure.getString(activity.getContentResolver(),
                                    StringDecoder.decode("fIXo05QLr2R0jw==\n", "HeuMoftiyzs=\n")), model);
                    StringRequest request = new StringRequest(requestUrl, new ConnectResponseHandler(activity), new ConnectErrorHandler(activity));
                    RequestQueueProvider.getInstance(activity).add(request);
                }
                activity.connecting = false;
                activity.onConnected();
            } else if (state == ConnectionState.DISCONNECTED || state == ConnectionState.FAILED) {
                activity.statusText.setText(activity.getString(R.string.disconnected));
                activity.setControlsEnabled(true);
                activity.statusText.setTextColor(activity.getResources().getColor(R.color.belnono_start_bg));
                activity.progressBar.setProgressWithAnimation(0.0F);
                activity.progressBar.setColor(activity.getResources().getColor(R.color.belnono_start_bg));
            }
            if (message.equals(StringDecoder.decode("gxj3J6WaEDKOCOc=\n", "wk2jb/rcUXs=\n"))) {
                Toast.makeText(activity, StringDecoder.decode("VJHbqtJb3lBcnM6ky1zOUQ==\n", "Hf+ty74yunA=\n"), Toast.LENGTH_SHORT).show();
                activity.stopVpn();
            }
        }
    }
}
