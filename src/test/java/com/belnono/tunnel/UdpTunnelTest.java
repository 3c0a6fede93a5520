package com.belnono.tunnel;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import app.vpn.StatusJsonCallback;
import app.vpn.VpnTunnelThread;
import app.vpn.listeners.ConnectResponseHandler;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.UDPService;

import core.DnsProxyThread;
import core.TunnelForwarder;
import core.VpnConfig;
import core.VpnHelper;

import ip.IpNetwork;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class UdpTunnelTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppDriver.reset();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    UDPService connect(OpenVPNClient activity, String user) {
        activity.usernameEdit.setText(user);
        activity.passwordEdit.setText("pass");
        activity.connectButton.performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(UDPService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void connectsOverUdpShowsTrafficAndDisconnects() throws Exception {
        app.getApplicationInfo().nativeLibraryDir = System.getProperty("stubs.dir") + "/bin";
        AppDriver.writeConfig(AppDriver.config("127.0.0.1", 1194, true));
        ShadowVpnService.setPrepareResult(null);
        OpenVPNClient activity = AppDriver.start().get();
        ShadowTrafficStats.setTotalRxBytes(50_000_000);
        UDPService service = connect(activity, "user");
        waitFor(() -> service.writeThread != null);
        VpnTunnelThread tunnel = service.tunnelThread;
        File config = new File(app.getFilesDir(), "config.json");
        String json = new String(Files.readAllBytes(config.toPath()));
        assertTrue(json, json.contains("\"server\": \"127.0.0.1:20000-25000\"") && json.contains("\"auth_str\": \"user:pass\""));
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("technore_logs").forEach(item -> logs.add(item.msg.trim()));
        String network = service.tunnelState.network;
        assertTrue(logs.toString(), logs.contains("Routes: 0.0.0.0/0, 8.8.8.8/32, 8.8.4.4/32")
                && logs.contains("Routes Excluded: 127.0.0.1/32, 8.8.8.8/32, 8.8.4.4/32, 10.0.0.0/8, " + network + "/24"));
        DnsProxyThread relay = service.readThread;
        TunnelForwarder forwarder = service.writeThread;
        assertTrue(relay.isAlive() && forwarder.isAlive() && tunnel.process.isAlive());

        waitFor(() -> activity.statusText.getText().toString().equals("Connected")
                && activity.durationText.getText().length() > 0);
        String duration = activity.durationText.getText().toString();
        String download = activity.downloadText.getText().toString();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        int[] rx = {50_000_000};
        waitFor(() -> {
            // traffic goes on: a sample may also be taken by a poller another test's service left running
            ShadowTrafficStats.setTotalRxBytes(rx[0] += 1_000_000);
            return !activity.durationText.getText().toString().equals(duration)
                    && !activity.downloadText.getText().toString().equals(download);
        });
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(manager).getNotification(UDPService.CHANNEL_ID.hashCode()).extras
                .getString(Notification.EXTRA_TEXT).contains("↓ " + activity.downloadText.getText()));

        Process process = tunnel.process;
        activity.connectButton.performClick();
        assertNotNull(shadowOf(app).getNextStoppedService());
        service.onDestroy();
        relay.join(10000);
        forwarder.join(10000);
        assertTrue(process.waitFor(10, TimeUnit.SECONDS));
        assertFalse(relay.isAlive() || forwarder.isAlive() || config.exists());
        shadowOf(getMainLooper()).idle();
        assertEquals("Disconnected", activity.statusText.getText().toString());

        UDPService rejected = connect(activity, "");
        waitFor(() -> shadowOf(rejected).isStoppedBySelf());
        shadowOf(getMainLooper()).idle();
        assertEquals("Invalid Account!", ShadowToast.getTextOfLatestToast());
        assertFalse(config.exists());
    }

    static VpnConfig.RouteEntry route(String address, int prefix, boolean include) {
        return new VpnConfig.RouteEntry(new IpNetwork(address, prefix, 1), include);
    }

    @Test
    public void routeCandidatesAreIncludedLessExcluded() {
        VpnConfig config = new VpnConfig();
        config.routes.add(route("8.8.8.8", 32, true));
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
            new Thread(() -> {
                try {
                    DatagramPacket query = new DatagramPacket(new byte[512], 512);
                    server.receive(query);
                    query.getData()[2] |= (byte) 0x80;
                    server.send(query);
                } catch (Exception ignored) {
                }
            }).start();
            int localPort = VpnHelper.findFreePort(server.getLocalPort(), 10);
            assertTrue(localPort > server.getLocalPort());
            List<Exception> stops = new ArrayList<>();
            DnsProxyThread relay = new DnsProxyThread(service, new String[]{"127.0.0.1"}, server.getLocalPort(), "10.0.0.1", localPort);
            relay.listener = stops::add;
            relay.start();
            byte[] query = {0x12, 0x34, 0x01, 0, 0, 1, 0, 0, 0, 0, 0, 0};
            DatagramPacket answer = new DatagramPacket(new byte[512], 512);
            client.setSoTimeout(1000);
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
            assertEquals(1, stops.size());
            assertNull(stops.get(0));
        }
    }

    @Test
    public void deviceChecksStopTheTunnelOrShowTheExpiry() throws Exception {
        UDPService service = Robolectric.buildService(UDPService.class).create().get();
        StatusJsonCallback status = new StatusJsonCallback(new VpnTunnelThread(service, service));
        status.onResponse("{\"device_match\":\"true\"}");
        assertFalse(shadowOf(service).isStoppedBySelf());
        status.onResponse("{\"device_match\":\"none\"}");
        assertTrue(shadowOf(service).isStoppedBySelf());

        AppDriver.writeConfig(AppDriver.config("127.0.0.1", 1194, true));
        OpenVPNClient activity = AppDriver.start().get();
        ConnectResponseHandler handler = new ConnectResponseHandler(activity);
        String[][] cases = {{"none", "Invalid Account!"}, {"false", "This account is used in another device!"},
                {"true", "2030-01-01"}};
        for (String[] c : cases) {
            handler.onResponse("{\"device_match\":\"" + c[0] + "\",\"expiry\":\"2030-01-01\"}");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertEquals(!c[0].equals("true"), shadowOf(app).getNextStoppedService() != null);
        }
    }
}
