/*
 * Drives the main screen through AppDriver as a user would. It clicks connect through the VPN
 * permission result, posts connection levels through Notifier and checks the controls, swaps
 * network lists and protocol layouts, and round-trips values through EncryptedPreferences. Tests
 * idle the main looper after actions so that posted work has run, and tearDown destroys the
 * activity before clearing static state.
 */
package com.belnono.tunnel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.belnono.spiderwebvpn.R;
import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.service.VPNService;

import core.ConnectionState;
import core.Notifier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tunnel.EncryptedPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<OpenVPNClient> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // Destroying first lets the activity's teardown run before AppDriver.reset clears
            // Notifier's listeners and level.
            controller.destroy();
        }
        AppDriver.reset();
    }

    private OpenVPNClient start() {
        controller = AppDriver.start();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void post(ConnectionState level) {
        // Posts the way the VPN service's event callback does: the level's name as the state, an
        // empty message and the app name resource.
        Notifier.post(level.name(), "", R.string.app_name, level);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectAsksForTheVpnStartsTheServiceAndDisconnectStopsIt() {
        OpenVPNClient screen = start();
        assertEquals("Disconnected", screen.statusText.getText().toString());
        screen.connectButton.performClick();
        // The first click must ask for VPN permission with startActivityForResult; a cancelled
        // result must start no service and leave the inputs enabled.
        Intent prepare = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(prepare, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(screen.networkSpinner.isEnabled());

        screen.connectButton.performClick();
        // With RESULT_OK, the service must start with a config extra, and the spinner, username
        // field and button must lock.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(VPNService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.hasExtra("config"));
        assertFalse(screen.networkSpinner.isEnabled() || screen.usernameEdit.isEnabled() || screen.connectButton.isEnabled());
        assertEquals("Disconnect", screen.connectButton.getText().toString());

        // Status text per level: WAITING shows "Wait"; CONNECTING shows "Connecting" with the
        // button still locked; CONNECTED shows "Connected" with the button unlocked so the user
        // can disconnect.
        post(ConnectionState.WAITING);
        assertEquals("Wait", screen.statusText.getText().toString());
        post(ConnectionState.CONNECTING);
        assertEquals("Connecting", screen.statusText.getText().toString());
        assertFalse(screen.connectButton.isEnabled());
        post(ConnectionState.CONNECTED);
        assertEquals("Connected", screen.statusText.getText().toString());
        assertTrue(screen.connectButton.isEnabled());

        // Clicking while connected must stop VPNService and return the screen to its disconnected
        // state.
        screen.connectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VPNService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Disconnected", screen.statusText.getText().toString());
        assertEquals("Connect", screen.connectButton.getText().toString());
        assertTrue(screen.networkSpinner.isEnabled() && screen.usernameEdit.isEnabled());
    }

    @Test
    public void switchSwapsTheNetworkListsAndWebSocketShowsItsLayout() {
        OpenVPNClient screen = start();
        SpinnerAdapter plain = screen.networkSpinner.getAdapter();
        // The switch toggles between networks and sslNetworks, and switching back must restore the
        // very adapter that was used first.
        screen.modeSwitch.performClick();
        assertNotSame(plain, screen.networkSpinner.getAdapter());
        assertSame(screen.sslNetworks, screen.networkList);
        screen.modeSwitch.performClick();
        assertSame(plain, screen.networkSpinner.getAdapter());
        assertSame(screen.networks, screen.networkList);

        assertEquals(View.GONE, screen.websocketLayout.getVisibility());
        // websocketLayout starts hidden and follows the protocol choice: it is shown for SSL
        // websocket and hidden again for plain SSL.
        screen.protocolGroup.check(R.id.ssl_websocket_btn);
        assertEquals(View.VISIBLE, screen.websocketLayout.getVisibility());
        screen.protocolGroup.check(R.id.ssl_btn);
        assertEquals(View.GONE, screen.websocketLayout.getVisibility());
    }

    @Test
    public void encryptedPreferencesReadBackWhatTheyStoreAndNothingElse() {
        // Each put returns the same Editor, so the whole chain lands in a single commit.
        new EncryptedPreferences(app).edit().putString("k", "v").putInt("n", 7).putBoolean("b", true).commit();
        SharedPreferences raw = app.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE);
        // The raw file must hold ciphertext, not "v".
        assertNotEquals("v", raw.getString("k", null));
        // A second instance finds the same keystore alias, so it reads what the first one wrote.
        EncryptedPreferences prefs = new EncryptedPreferences(app);
        assertEquals("v", prefs.getString("k", null));
        assertEquals(7, prefs.getInt("n", 0));
        assertTrue(prefs.getBoolean("b", false));
        assertEquals(3, prefs.getInt("missing", 3));
        // A raw value that does not authenticate under the key must read back as the given
        // default.
        raw.edit().putString("k", "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA").commit();
        assertEquals("gone", prefs.getString("k", "gone"));
    }
}
