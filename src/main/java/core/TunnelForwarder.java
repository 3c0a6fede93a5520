package core;

import android.os.ParcelFileDescriptor;

import com.belnono.tunnel.service.UDPService;

/**
 * Runs tun2socks on the VPN interface: its traffic goes to the SOCKS server, UDP through udpgw, DNS to dns.
 * The tun2socks engine is a host that is not rebuilt, and its stand-in went with the UDP client that no path
 * starts any more: the thread only tells its listener that it stopped.
 */
public class TunnelForwarder extends Thread {
    public Listener listener;

    public interface Listener {
        void onStopped();
    }

    public TunnelForwarder(UDPService service, ParcelFileDescriptor tunFd, int mtu, String router, String netmask,
                           String socks, String udpgw, String dns, boolean transparentDns) {
    }

    @Override
    public void run() {
        listener.onStopped();
    }
}
