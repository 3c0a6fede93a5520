/*
 * Reports the DNS relay's end in the service log, adding the error text when the relay stopped on
 * an error rather than an interrupt.
 */
package listeners;

import com.belnono.tunnel.service.UDPService;

import core.DnsProxyThread;

public class DnsResponseListener implements DnsProxyThread.Listener {
    public final UDPService service;

    public DnsResponseListener(UDPService service) {
        this.service = service;
    }

    @Override
    public void onStopped(Exception error) {
        service.log(error == null ? "DNS relay stopped" : "DNS relay stopped: " + error);
    }
}
