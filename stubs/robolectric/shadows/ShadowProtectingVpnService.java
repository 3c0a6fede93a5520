package shadows;

import android.net.VpnService;

import java.net.DatagramSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVpnService;

/**
 * Stand-in: the device's VpnService.protect(DatagramSocket), which keeps a socket out of the VPN. Here no VPN routes
 * this host's traffic, so every socket is already out of it (Robolectric does the same for protect(Socket)).
 */
@Implements(VpnService.class)
public class ShadowProtectingVpnService extends ShadowVpnService {
    @Implementation
    protected boolean protect(DatagramSocket socket) {
        // Always returns true and ignores the socket, unlike Android, which returns false when
        // protecting fails.
        return true;
    }
}
