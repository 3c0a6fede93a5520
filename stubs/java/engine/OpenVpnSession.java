package engine;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// Stands in for the OpenVPN 3 core (ClientAPI_OpenVPNClient) that is not rebuilt here: it opens a plain TCP
// connection to the profile's `remote HOST PORT`, sends the credentials, counts the bytes it moves and
// reports CONNECTING, CONNECTED and DISCONNECTED; there is no tunnel.
public class OpenVpnSession {
    public final String profile;
    public final String username;
    public final String password;
    public final Callback callback;
    public final Socket socket = new Socket();

    public interface Callback {
        void event(String name, String info);

        void byteCount(long bytesIn, long bytesOut);
    }

    public OpenVpnSession(String profile, String username, String password, Callback callback) {
        this.profile = profile;
        this.username = username;
        this.password = password;
        this.callback = callback;
    }

    // Runs the session; returns when the connection fails or closes.
    public void connect() {
        String host = null;
        int port = 0;
        // The last remote line wins, unlike OpenVPN, which tries remotes in order.
        for (String line : profile.split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length >= 3 && parts[0].equals("remote")) {
                host = parts[1];
                port = Integer.parseInt(parts[2]);
            }
        }
        callback.event("CONNECTING", host + ":" + port);
        String info = "";
        try {
            socket.connect(new InetSocketAddress(host, port), 10000);
            callback.event("CONNECTED", host + ":" + port);
            OutputStream out = socket.getOutputStream();
            byte[] creds = (username + "\n" + password + "\n").getBytes(StandardCharsets.UTF_8);
            out.write(creds);
            long bytesOut = creds.length;
            long bytesIn = 0;
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytesIn += n;
                callback.byteCount(bytesIn, bytesOut);
            }
        } catch (IOException e) {
            info = e.getMessage();
        } finally {
            stop();
        }
        callback.event("DISCONNECTED", info);
    }

    // Ends the session from another thread.
    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }
}
