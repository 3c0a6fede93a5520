package app.vpn;

import http.RequestCallbacks;
import http.RequestError;

public class NoOpErrorCallback implements RequestCallbacks.ErrorCallback {
    public NoOpErrorCallback(VpnTunnelThread tunnel) {
    }

    @Override
    public void onError(RequestError error) {
    }
}
