package core;

import android.os.ParcelFileDescriptor;

import com.belnono.tunnel.service.UDPService;

import engine.Tun2Socks;

/** Runs tun2socks on the VPN interface: its traffic goes to the SOCKS server, UDP through udpgw, DNS to dns. */
public class TunnelForwarder extends Thread {
    public final ParcelFileDescriptor tunFd;
    public final int mtu;
    public final String router;
    public final String netmask;
    public final String socks;
    public final String udpgw;
    public final String dns;
    public final boolean transparentDns;
    public Listener listener;

    public interface Listener {
        void onStopped();
    }

    // The engine stand-in opens no sockets, so it needs nothing of the service.
    public TunnelForwarder(UDPService service, ParcelFileDescriptor tunFd, int mtu, String router, String netmask,
                           String socks, String udpgw, String dns, boolean transparentDns) {
        this.tunFd = tunFd;
        this.mtu = mtu;
        this.router = router;
        this.netmask = netmask;
        this.socks = socks;
        this.udpgw = udpgw;
        this.dns = dns;
        this.transparentDns = transparentDns;
    }

    @Override
    public void run() {
        Tun2Socks.run(tunFd, mtu, router, netmask, socks, udpgw, dns, transparentDns);
        listener.onStopped();
    }
}
