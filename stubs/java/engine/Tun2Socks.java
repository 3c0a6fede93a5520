package engine;

import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in: the tun2socks engine (native library) that forwards the VPN interface's packets to the SOCKS server,
 * UDP through udpgw and DNS to the relay. It reads the interface's packets and blocks until its thread is
 * interrupted or the interface is closed; it forwards nothing.
 */
public class Tun2Socks {
    public static void run(ParcelFileDescriptor tunFd, int mtu, String router, String netmask, String socks,
                           String udpgw, String dns, boolean transparentDns) {
        FileInputStream in = new FileInputStream(tunFd.getFileDescriptor());
        byte[] packet = new byte[mtu];
        try {
            while (!Thread.currentThread().isInterrupted()) {
                if (in.available() > 0) {
                    in.read(packet);
                } else {
                    Thread.sleep(100);
                }
            }
        } catch (IOException | InterruptedException e) {
            return;
        }
    }
}
