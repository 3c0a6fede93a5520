package app.vpn;

import codec.StringDecoder;

import com.android.volley.Response;

import org.json.JSONObject;

public class StatusJsonCallback implements Response.Listener<String> {
    public final VpnTunnelThread tunnel;

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString(StringDecoder.decode("sBCo9HVc09y1Ab31\n",
                    "1HXenRY5jLE=\n")).equals(StringDecoder.decode("HdMa6Q==\n",
                    "c7x0jAJSM4c=\n")) || jsonObject.getString(StringDecoder.decode("CxKxKXyuuloOA6Qo\n",
                    "b3fHQB/L5Tc=\n")).equals(StringDecoder.decode("j8nrKF8=\n",
                    "6aiHWzpBLmo=\n"))) {
                this.tunnel.vpnService.stopTunnel();
                return;
            }
        } catch (Exception ignored) {
        }
    }

    public StatusJsonCallback(VpnTunnelThread tunnel) {
        this.tunnel = tunnel;
    }
}
