/*
 * Runs an OpenVPN session as an Android VPN service. onStartCommand builds the session from the
 * intent's config extra and the stored credentials, then connects on a background thread. Session
 * events come back through the callback methods, which map them to a ConnectionState, publish them
 * through Notifier and call the empty hooks that subclasses override. Once connect returns, the
 * service reports itself stopped and stops; onDestroy stops the session.
 */
package core;

import android.content.Intent;
import android.net.VpnService;

import com.belnono.spiderwebvpn.R;

import engine.OpenVpnSession;

import tunnel.ConfigStore;

public class BaseVpnService extends VpnService implements OpenVpnSession.Callback {
    public OpenVpnSession session;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStarting();
        ConfigStore config = new ConfigStore(this);
        this.session = new OpenVpnSession(intent.getStringExtra("config"), config.getUsername(), config.getPassword(), this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseVpnService.this.session.connect();
                BaseVpnService.this.onStopped();
                BaseVpnService.this.stopSelf();
            }
        }).start();
        // START_NOT_STICKY: if the system kills the process, the service is not recreated until it
        // is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (this.session != null) {
            this.session.stop();
        }
        super.onDestroy();
    }

    @Override // engine.OpenVpnSession.Callback
    public void event(String name, String info) {
        // The event name must match a ConnectionState constant name exactly, since valueOf throws
        // IllegalArgumentException otherwise.
        ConnectionState level = ConnectionState.valueOf(name);
        Notifier.post(name, info, R.string.app_name, level);
        onStateChanged(level, null);
    }

    @Override // engine.OpenVpnSession.Callback
    public void byteCount(long bytesIn, long bytesOut) {
        Notifier.updateByteCount(bytesIn, bytesOut);
    }

    public void onStarting() {
    }

    public void onStateChanged(ConnectionState connectionState, Intent intent) {
    }

    public void onStopped() {
    }
}
