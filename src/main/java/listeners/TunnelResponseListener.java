/*
 * Writes a line to the service log when the tunnel forwarder's thread reports that it has stopped.
 */
package listeners;

import com.belnono.tunnel.service.UDPService;

import core.TunnelForwarder;

public class TunnelResponseListener implements TunnelForwarder.Listener {
    public final UDPService service;

    public TunnelResponseListener(UDPService service) {
        this.service = service;
    }

    @Override
    public void onStopped() {
        service.log("tun2socks stopped");
    }
}
