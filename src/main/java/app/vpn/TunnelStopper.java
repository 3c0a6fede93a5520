package app.vpn;

public class TunnelStopper implements Runnable {
    public final VpnTunnelThread tunnel;

    public TunnelStopper(VpnTunnelThread tunnel) {
        this.tunnel = tunnel;
    }

    @Override
    public void run() {
        this.tunnel.interrupt();
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException interruptedException) {
            return;
        }
    }
}
