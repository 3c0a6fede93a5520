package com.belnono.tunnel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;

import com.belnono.tunnel.activities.OpenVPNClient;
import com.belnono.tunnel.activities.SplashActivity;

import core.ConnectionState;
import core.Notifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user does, and writes the config archive it reads. */
public class AppDriver {

    /** One server at host (OpenVPNTCPPort port) and one network, UDP or OpenVPN. */
    public static String config(String host, int port, boolean udp) {
        return "{\"Version\":\"1.0\",\"Servers\":[{\"Name\":\"Local\",\"ServerIPHost\":\"" + host
                + "\",\"OpenVPNTCPPort\":\"" + port + "\"}],\"Networks\":[{\"Name\":\"Net\",\"isUDP\":" + udp
                + "}],\"SSLNetworks\":[]}";
    }

    /** Writes files/classes.dex: a zip whose entry "cache" holds the RemoteNotice-encoded JSON. */
    public static void writeConfig(String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] - 18);
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "classes.dex");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("cache"));
            zip.write(Base64.encode(bytes, Base64.NO_WRAP));
        }
    }

    /** Starts the launcher activity and follows the intent it sends to the main screen. */
    public static ActivityController<OpenVPNClient> start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(OpenVPNClient.class, next).setup();
    }

    /** Clears what the app leaves in static state, and the crash handler that would exit the JVM. */
    public static void reset() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        Notifier.stateListeners.clear();
        Notifier.listeners.clear();
        Notifier.lastLevel = ConnectionState.DISCONNECTED;
    }
}
