/*
 * Robolectric unit tests for the tunnel's parts: route-candidate arithmetic in VpnConfig,
 * DnsProxyThread relaying a query to a local UDP server, UDPService's restart and bind behaviour,
 * and Notifier's state and byte-count diffs. Notifier and AppDriver keep static state, so tearDown
 * clears it after each test.
 */
package com.belnono.tunnel;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.VpnService;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.service.UDPService;

import core.ConnectionState;
import core.DnsProxyThread;
import core.Notifier;
import core.VpnConfig;
import core.VpnHelper;

import ip.IpNetwork;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TunnelPartsTest {
    @After
    public void tearDown() {
        AppDriver.reset();
        Notifier.lastBytesIn = Notifier.lastBytesOut = 0;
    }

    static VpnConfig.RouteEntry route(String address, int prefix, boolean include) {
        return new VpnConfig.RouteEntry(new IpNetwork(address, prefix, 1), include);
    }

    @Test
    public void routeCandidatesAreIncludedLessExcluded() {
        VpnConfig config = new VpnConfig();
        config.routes.add(route("9.1.2.3", 32, true));
        config.routes.add(route("0.0.0.0", 1, true));
        config.routes.add(route("10.1.2.3", 8, false));
        config.routes.add(route("64.0.0.0", 2, false));
        config.routes.add(route("192.168.1.0", 24, true));
        config.routes.add(route("192.168.1.0", 24, false));
        config.routes.add(route("224.0.0.0", 4, true));
        config.routes.add(route("192.0.0.0", 2, false));
        assertEquals("[0.0.0.0/5, 8.0.0.0/7, 11.0.0.0/8, 12.0.0.0/6, 16.0.0.0/4, 32.0.0.0/3]",
                config.getRouteCandidates().toString());
        VpnConfig.RouteEntry multicast = route("224.0.0.0", 3, true);
        assertTrue(multicast.overlaps(route("239.1.0.0", 16, true)));
        assertFalse(multicast.overlaps(route("128.0.0.0", 1, true)) || multicast.overlaps(route("192.168.0.0", 16, true)));
    }

    @Test
    public void dnsRelayAnswersThroughTheGivenServer() throws Exception {
        UDPService service = Robolectric.buildService(UDPService.class).create().get();
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             DatagramSocket client = new DatagramSocket()) {
            // Fake upstream DNS server: it answers one query by echoing it with the high bit of
            // byte 2 set, which is the DNS header's QR (response) flag.
            new Thread(() -> {
                try {
                    DatagramPacket query = new DatagramPacket(new byte[512], 512);
                    server.receive(query);
                    query.getData()[2] |= (byte) 0x80;
                    server.send(query);
                } catch (Exception ignored) {
                }
            }).start();
            // The relay's listening port must differ from the server's, and the test requires one
            // above it.
            int localPort = VpnHelper.findFreePort(server.getLocalPort(), 10);
            assertTrue(localPort > server.getLocalPort());
            List<Exception> stops = new ArrayList<>();
            DnsProxyThread relay = new DnsProxyThread(service, new String[]{"127.0.0.1"}, server.getLocalPort(), "10.0.0.1", localPort);
            relay.listener = stops::add;
            relay.start();
            // A bare 12-byte DNS header: id 0x1234, flags byte 0x01 (recursion desired), one
            // question. The echo turns byte 2 into 0x81.
            byte[] query = {0x12, 0x34, 0x01, 0, 0, 1, 0, 0, 0, 0, 0, 0};
            DatagramPacket answer = new DatagramPacket(new byte[512], 512);
            client.setSoTimeout(1000);
            // The relay may not be listening yet, so the query is resent up to ten times with a
            // one-second timeout. Once an answer arrives, receive sets the length to 12, which
            // ends the loop.
            for (int i = 0; i < 10 && answer.getLength() == 512; i++) {
                client.send(new DatagramPacket(query, query.length, InetAddress.getLoopbackAddress(), localPort));
                try {
                    client.receive(answer);
                } catch (java.net.SocketTimeoutException ignored) {
                }
            }
            assertEquals(12, answer.getLength());
            assertEquals((byte) 0x81, answer.getData()[2]);
            relay.interrupt();
            relay.join(10000);
            assertFalse(relay.isAlive());
            // Interrupting the relay must report exactly one stop to the listener, with a null
            // exception.
            assertEquals(1, stops.size());
            assertNull(stops.get(0));
        }
    }

    @Test
    public void secondStartStopsTheEarlierStatsPollerAndTheSystemGetsTheVpnBinder() throws Exception {
        UDPService service = Robolectric.buildService(UDPService.class).create().get();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UDPService.class);
        Thread first = null;
        for (int startId = 1; startId <= 2; startId++) {
            try {
                // The catch lets both starts run even when onStartCommand throws
                // NullPointerException, and udpThread is read after each start.
                service.onStartCommand(start, 0, startId);
            } catch (NullPointerException stopsAtTheHiddenNotificationService) {
            }
            first = first == null ? service.udpThread : first;
        }
        // The second start must end the thread the first one started; the current thread is
        // interrupted so it does not outlive the test.
        first.join(5000);
        service.udpThread.interrupt();
        assertFalse(first.isAlive());
        // A bind with the VpnService action must not get the in-process LocalBinder, while a plain
        // intent does.
        assertFalse(service.onBind(new Intent(VpnService.SERVICE_INTERFACE)) instanceof UDPService.LocalBinder);
        assertTrue(service.onBind(start) instanceof UDPService.LocalBinder);
    }

    @Test
    public void notifierFollowsLastLevelAndCountsDiffs() {
        // Only the last posted state counts: CONNECTING shows the notification, CONNECTED also
        // marks it connected, and FAILED clears both.
        Notifier.post("CONNECTING", "", R.string.app_name, ConnectionState.CONNECTING);
        assertTrue(Notifier.isVisible() && !Notifier.isConnected());
        Notifier.post("CONNECTED", "", R.string.app_name, ConnectionState.CONNECTED);
        assertTrue(Notifier.isVisible() && Notifier.isConnected());
        Notifier.post("FAILED", "", R.string.app_name, ConnectionState.FAILED);
        assertFalse(Notifier.isVisible() || Notifier.isConnected());
        long[] seen = new long[4];
        Notifier.register((in, out, diffIn, diffOut) -> System.arraycopy(new long[] {in, out, diffIn, diffOut}, 0, seen, 0, 4));
        // Diffs are taken from the previous call: 300-100=200 in and 15-10=5 out.
        Notifier.updateByteCount(100, 10);
        Notifier.updateByteCount(300, 15);
        assertArrayEquals(new long[] {300, 15, 200, 5}, seen);
    }
}
