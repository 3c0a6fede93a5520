/*
 * Relays UDP DNS queries. run binds a socket on localPort and hands each received datagram to its
 * own Relay thread. The Relay asks the servers in turn through a protected socket and sends the
 * first answer back, from the listening socket, to the query's sender. interrupt closes the
 * listening socket so that a blocked receive ends, and the listener is called once, after that
 * socket is closed, with the error or null.
 */
package core;

import com.belnono.tunnel.service.UDPService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;

/** Relays DNS queries sent to localPort to the given servers, through sockets the VPN service keeps out of the tunnel. */
public class DnsProxyThread extends Thread {
    public final UDPService service;
    public final String[] servers;
    public final int port;
    public final int localPort;
    public Listener listener;
    /**
     * Volatile so that interrupt, called from another thread, sees the socket that run created.
     */
    public volatile DatagramSocket socket;

    public interface Listener {
        /** error is null when the relay was stopped by interrupt(). */
        void onStopped(Exception error);
    }

    // address is the tunnel address the queries are sent to: listening on the wildcard address takes those too.
    public DnsProxyThread(UDPService service, String[] servers, int port, String address, int localPort) {
        this.service = service;
        this.servers = servers;
        this.port = port;
        this.localPort = localPort;
    }

    @Override
    public void run() {
        Exception error = null;
        try {
            socket = new DatagramSocket(localPort);
            while (!isInterrupted()) {
                // Each query gets a new buffer, since its Relay thread still reads the packet
                // while the next receive fills another.
                DatagramPacket query = new DatagramPacket(new byte[65535], 65535);
                socket.receive(query);
                new Thread(new Relay(query)).start();
            }
        } catch (Exception e) {
            // A receive ended by interrupt closing the socket counts as a normal stop and leaves
            // error null.
            if (!isInterrupted()) {
                error = e;
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        // listener must be set before start.
        listener.onStopped(error);
    }

    @Override
    public void interrupt() {
        super.interrupt();
        DatagramSocket current = socket;
        if (current != null) {
            current.close();
        }
    }

    class Relay implements Runnable {
        public final DatagramPacket query;

        Relay(DatagramPacket query) {
            this.query = query;
        }

        @Override
        public void run() {
            try (DatagramSocket upstream = new DatagramSocket()) {
                service.protect(upstream);
                // Each server gets 5000 ms to answer and on timeout the next is tried; if all time
                // out, or any other IOException occurs, the query goes unanswered.
                upstream.setSoTimeout(5000);
                byte[] data = Arrays.copyOf(query.getData(), query.getLength());
                for (String server : servers) {
                    upstream.connect(InetAddress.getByName(server), port);
                    upstream.send(new DatagramPacket(data, data.length));
                    DatagramPacket answer = new DatagramPacket(new byte[65535], 65535);
                    try {
                        upstream.receive(answer);
                    } catch (SocketTimeoutException timeout) {
                        continue;
                    }
                    // The reply goes through the listening socket so that it comes from localPort,
                    // the address the client sent its query to.
                    socket.send(new DatagramPacket(answer.getData(), answer.getLength(), query.getSocketAddress()));
                    return;
                }
            } catch (IOException ignored) {
            }
        }
    }
}
