package app.vpn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NoOpErrorCallback implements Response.ErrorListener {
    public NoOpErrorCallback(VpnTunnelThread tunnel) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
