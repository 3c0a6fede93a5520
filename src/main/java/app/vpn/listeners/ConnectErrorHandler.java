package app.vpn.listeners;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ConnectErrorHandler implements Response.ErrorListener {

    public final OpenVPNClient activity;

    public ConnectErrorHandler(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error text is built but not shown to the user.
        StringDecoder.decode("/uFZANlLuLTa7UxTiw==\n", "u5kpaasumPA=\n");
        error.getMessage();
    }
}
