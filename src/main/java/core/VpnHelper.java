/*
 * Picks tunnel addresses and probes for free UDP ports. createAddresses takes the first /24 from
 * SUBNETS in which no local interface has an IPv4 address, falling back to the first entry when
 * all are in use. State lays out that subnet's network (.0), own address (.1) and server address
 * (.2).
 */
package core;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class VpnHelper {
    // Private /24 subnets for the tunnel, taken in this order unless this host already has an address in one.
    public static final String[] SUBNETS = {"10.0.0", "172.16.0", "192.168.0", "169.254.1"};

    public static class State {
        public final String address;
        public final int prefix;
        public final String network;
        public final String serverAddress;

        public State(String subnet) {
            this.address = subnet + ".1";
            this.prefix = 24;
            this.network = subnet + ".0";
            this.serverAddress = subnet + ".2";
        }
    }

    public static State createAddresses() throws SocketException {
        for (String subnet : SUBNETS) {
            if (!inUse(subnet)) {
                return new State(subnet);
            }
        }
        return new State(SUBNETS[0]);
    }

    private static boolean inUse(String subnet) throws SocketException {
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                if (address instanceof Inet4Address && address.getHostAddress().startsWith(subnet + ".")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first of tries UDP ports from base that no socket holds; -1 when all are taken. */
    public static int findFreePort(int base, int tries) {
        for (int port = base; port < base + tries; port++) {
            // Binding succeeds only if the port is free; try-with-resources closes the socket
            // again before the port is returned.
            try (DatagramSocket socket = new DatagramSocket(port)) {
                return port;
            } catch (SocketException ignored) {
            }
        }
        return -1;
    }
}
