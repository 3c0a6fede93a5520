package app.vpn.listeners;

import android.widget.Toast;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.android.volley.Response;

import org.json.JSONObject;

public class ConnectResponseHandler implements Response.Listener<String> {

    public final OpenVPNClient activity;

    public ConnectResponseHandler(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString(StringDecoder.decode("PAL0/XPgcY85E+H8\n", "WGeClBCFLuI=\n")).equals(StringDecoder.decode("o1eqAw==\n", "zTjEZkSmnxI=\n"))) {
                activity.stopVpn();
                Toast.makeText(activity, StringDecoder.decode("s/4FXn+q3HG78xBQZq3McA==\n", "+pBzPxPDuFE=\n"), Toast.LENGTH_SHORT).show();
            } else if (jsonObject.getString(StringDecoder.decode("UiebY7LUod9XNo5i\n", "NkLtCtGx/rI=\n")).equals(StringDecoder.decode("3CvvTmI=\n", "ukqDPQd0oDk=\n"))) {
                activity.stopVpn();
                Toast.makeText(activity, StringDecoder.decode("B1nUttuyx5I8RNOx27rX0SZC2KHbusrRMl/SsZO21tE3VMusmLaF\n", "UzG9xfvTpPE=\n"), Toast.LENGTH_SHORT).show();
            } else {
                activity.showMessage(jsonObject.getString(StringDecoder.decode("8WWk8bKw\n", "lB3UmMDJHKU=\n")));
            }
        } catch (Exception ignored) {}
    }
}
