package app.vpn.listeners;

import codec.StringDecoder;
import com.belnono.tunnel.activities.OpenVPNClient;
import http.RequestCallbacks;
import http.RequestError;

public class ConnectErrorHandler implements RequestCallbacks.ErrorCallback {

    public final OpenVPNClient activity;

    public ConnectErrorHandler(OpenVPNClient activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RequestError error) {
        // The error text is built but not shown to the user.
        StringDecoder.decode("/uFZANlLuLTa7UxTiw==\n", "u5kpaasumPA=\n");
        error.getMessage();
    }
}
