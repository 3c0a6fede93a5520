package com.belnono.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.UDPService;
import com.belnono.tunnel.service.VPNService;

import core.ConnectionState;
import core.Notifier;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import tunnel.ConfigStore;
import tunnel.EncryptedPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OpenVPNClient> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        AppDriver.reset();
    }

    private OpenVPNClient start() {
        controller = AppDriver.start();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private OpenVPNClient recreate() {
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void screenListsTheConfigsServersAndNetworks() throws Exception {
        OpenVPNClient screen = start();
        assertEquals("VIP SERVER-01", screen.serverSpinner.getSelectedItem());
        assertEquals("\uD83C\uDF10 All Country Free", screen.networkSpinner.getSelectedItem());
        controller.destroy();

        AppDriver.writeConfig(AppDriver.config("127.0.0.1", 1194, true));
        screen = start();
        assertEquals(1, screen.serverSpinner.getCount());
        assertEquals("Local", screen.serverSpinner.getSelectedItem());
        assertEquals("Net", screen.networkSpinner.getSelectedItem());
    }

    @Test
    public void corruptConfigLeavesListsEmptyAndConnectDoesNothing() throws Exception {
        Files.write(new File(app.getFilesDir(), "classes.dex").toPath(), "not a zip".getBytes());
        OpenVPNClient screen = start();
        assertEquals(0, screen.serverSpinner.getCount());
        assertEquals(0, screen.networkSpinner.getCount());
        screen.connectButton.performClick();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void switchRadioAndPositionShowLayoutsAndSurviveRecreate() throws Exception {
        AppDriver.writeConfig("{\"Servers\":[{\"Name\":\"S\"}],\"Networks\":[{\"Name\":\"A\"},{\"Name\":\"B\"}],"
                + "\"SSLNetworks\":[{\"Name\":\"X\"}]}");
        OpenVPNClient screen = start();
        assertEquals(View.GONE, screen.customLayout.getVisibility());
        assertEquals(View.GONE, screen.websocketLayout.getVisibility());
        screen.networkSpinner.setSelection(1);
        screen.protocolGroup.check(R.id.ssl_websocket_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.customLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.websocketLayout.getVisibility());

        screen = recreate();
        assertEquals("B", screen.networkSpinner.getSelectedItem());
        assertEquals(View.VISIBLE, screen.customLayout.getVisibility());
        assertEquals(R.id.ssl_websocket_btn, screen.protocolGroup.getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, screen.websocketLayout.getVisibility());

        screen.modeSwitch.performClick();
        screen.protocolGroup.check(R.id.ssl_direct_btn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("X", screen.networkSpinner.getSelectedItem());
        assertEquals(View.GONE, screen.customLayout.getVisibility());
        assertEquals(View.GONE, screen.websocketLayout.getVisibility());

        screen = recreate();
        assertTrue(screen.modeSwitch.isChecked());
        assertEquals("X", screen.networkSpinner.getSelectedItem());
        screen.modeSwitch.performClick();
        assertEquals("A", screen.networkSpinner.getSelectedItem());
    }

    @Test
    public void connectStartsTheNetworksServiceWithEncryptedSettingsAndDisconnectStopsIt() throws Exception {
        AppDriver.writeConfig(AppDriver.config("127.0.0.1", 1194, true));
        OpenVPNClient screen = start();
        screen.usernameEdit.setText("alice");
        screen.connectButton.performClick();
        Intent prepare = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(screen).receiveResult(prepare, Activity.RESULT_OK, null);
        assertEquals(UDPService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertFalse(screen.networkSpinner.isEnabled() || screen.connectButton.isEnabled());
        assertEquals("Disconnect", screen.connectButton.getText().toString());

        ConfigStore config = new ConfigStore(app);
        assertEquals("alice", config.getUsername());
        assertEquals("127.0.0.1", config.getDnsHost());
        assertTrue(config.isUdpMode());
        assertFalse(config.isCustom());
        String raw = app.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).getAll().toString();
        assertFalse(raw, raw.contains("alice") || raw.contains("127.0.0.1") || raw.contains("true"));

        Notifier.post("CONNECTED", "", R.string.app_name, ConnectionState.CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", screen.statusText.getText().toString());
        screen.connectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UDPService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Disconnected", screen.statusText.getText().toString());
        assertEquals("Connect", screen.connectButton.getText().toString());
        controller.destroy();

        AppDriver.writeConfig(AppDriver.config("127.0.0.1", 1194, false));
        ShadowVpnService.setPrepareResult(null);
        start().connectButton.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VPNService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("config").contains("\nremote 127.0.0.1 1194\n"));
    }

    @Test
    public void versionCompareAndEncryptedPreferences() {
        OpenVPNClient screen = start();
        assertTrue(screen.isVersionNewer("1.2.10", "1.2.9"));
        assertTrue(screen.isVersionNewer("1.2.1", "1.2"));
        assertFalse(screen.isVersionNewer("1.2", "1.2"));
        assertFalse(screen.isVersionNewer("1.10", "2.0"));

        new EncryptedPreferences(app).edit().putString("k", "v").putInt("n", 7).putBoolean("b", true).commit();
        EncryptedPreferences prefs = new EncryptedPreferences(app);
        assertEquals("v", prefs.getString("k", null));
        assertEquals(7, prefs.getInt("n", 0));
        assertTrue(prefs.getBoolean("b", false));
        assertEquals(3, prefs.getInt("missing", 3));
        app.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).edit().putString("k", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit();
        assertEquals("gone", prefs.getString("k", "gone"));
    }
}
