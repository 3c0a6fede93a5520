package com.belnono.tunnel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.activities.SplashActivity;

import core.ConnectionState;
import core.Notifier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user does. */
public class AppDriver {

    /** Starts the launcher activity and follows the intent it sends to the main screen. */
    public static ActivityController<OpenVPNClient> start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the intent the splash sends, so the main screen is built from
        // it here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(OpenVPNClient.class, next).setup();
    }

    /** Clears what the app leaves in static state, and the crash handler that would exit the JVM. */
    public static void reset() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // These are static, so without clearing they carry one test's listeners and level into the
        // next.
        Notifier.stateListeners.clear();
        Notifier.listeners.clear();
        Notifier.lastLevel = ConnectionState.DISCONNECTED;
    }
}
