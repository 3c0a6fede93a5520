package com.belnono.tunnel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.VPNService;

import core.ConnectionState;
import core.Notifier;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;

@RunWith(RobolectricTestRunner.class)
public class OpenVpnTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ServerSocket server;

    public OpenVpnTest() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(10000);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        AppDriver.reset();
        Notifier.lastBytesIn = Notifier.lastBytesOut = 0;
    }

    static void await(BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(check.getAsBoolean());
    }

    List<String> notices() {
        return shadowOf((NotificationManager) app.getSystemService("notification")).getAllNotifications().stream()
                .map(n -> n.extras.getString(Notification.EXTRA_TEXT)).toList();
    }

    @Test
    public void connectsCountsAndDisconnects() throws Exception {
        AppDriver.writeConfig(AppDriver.config("127.0.0.1", server.getLocalPort(), false));
        OpenVPNClient activity = AppDriver.start().get();
        ((EditText) activity.findViewById(R.id.username_edit)).setText("user");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("pass");
        List<String> shown = new ArrayList<>();
        activity.statusText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
            public void onTextChanged(CharSequence s, int a, int b, int c) {}
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        ShadowVpnService.setPrepareResult(null);
        activity.findViewById(R.id.connect_button).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<VPNService> service = Robolectric.buildService(VPNService.class, intent).create().startCommand(0, 1);

        Socket peer = server.accept();
        assertEquals("user\npass\n", new String(peer.getInputStream().readNBytes(10)));
        assertEquals(List.of("Connected"), notices());
        peer.getOutputStream().write(new byte[300]);
        await(() -> activity.downloadText.getText().toString().equals("300 B"));
        assertEquals("10 B", activity.uploadText.getText().toString());
        assertEquals(List.of("Connecting", "Connected"), shown);
        assertEquals(List.of("↑ 10 B - ↓ 300 B"), notices());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        await(() -> activity.durationText.getText().toString().startsWith("00:01:0"));

        activity.findViewById(R.id.connect_button).performClick();
        assertEquals(VPNService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        await(() -> notices().isEmpty());
        assertEquals("Disconnected", activity.statusText.getText().toString());
        assertEquals(-1, peer.getInputStream().read());
    }

    @Test
    public void notifierFollowsLastLevelAndCountsDiffs() {
        Notifier.post("CONNECTING", "", R.string.app_name, ConnectionState.CONNECTING);
        assertTrue(Notifier.isVisible() && !Notifier.isConnected());
        Notifier.post("CONNECTED", "", R.string.app_name, ConnectionState.CONNECTED);
        assertTrue(Notifier.isVisible() && Notifier.isConnected());
        Notifier.post("FAILED", "", R.string.app_name, ConnectionState.FAILED);
        assertFalse(Notifier.isVisible() || Notifier.isConnected());
        long[] seen = new long[4];
        Notifier.register((in, out, diffIn, diffOut) -> System.arraycopy(new long[] {in, out, diffIn, diffOut}, 0, seen, 0, 4));
        Notifier.updateByteCount(100, 10);
        Notifier.updateByteCount(300, 15);
        assertArrayEquals(new long[] {300, 15, 200, 5}, seen);
    }

    VPNService run(int port) {
        Notifier.logEntries.clear();
        Intent intent = new Intent(app, VPNService.class).putExtra("config", "remote 127.0.0.1 " + port);
        return Robolectric.buildService(VPNService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void sessionEndsWhenServerClosesOrNothingListens() throws Exception {
        VPNService closed = run(server.getLocalPort());
        server.accept().close();
        await(() -> shadowOf(closed).isStoppedBySelf());
        assertEquals("[CONNECTING, CONNECTED, DISCONNECTED]", levels());
        server.close();
        VPNService refused = run(server.getLocalPort());
        await(() -> shadowOf(refused).isStoppedBySelf());
        assertEquals("[CONNECTING, DISCONNECTED]", levels());
    }

    String levels() {
        return Notifier.logEntries.stream().map(e -> e.level).toList().toString();
    }
}
