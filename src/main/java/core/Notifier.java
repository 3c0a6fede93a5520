/*
 * Holds the connection status as static state shared by the whole process. post records the latest
 * state and level, appends a log entry and calls each state listener. updateByteCount turns
 * running byte totals into per-call differences for the stats listeners. Registration and both
 * notifications synchronize on the class, so listeners run on the poster's thread while the lock
 * is held, and a slow listener delays other posts.
 */
package core;

import android.content.Intent;

import java.util.LinkedList;
import java.util.Vector;

public class Notifier {
    public static final LinkedList<LogEntry> logEntries = new LinkedList<>();
    public static final Vector<Listener> listeners = new Vector<>();
    public static final Vector<StateListener> stateListeners = new Vector<>();
    public static ConnectionState lastLevel = ConnectionState.DISCONNECTED;
    /**
     * Starts as "DISCONNECTED", matching lastLevel.
     */
    public static String lastState = lastLevel.name();
    public static long lastBytesIn = 0L;
    public static long lastBytesOut = 0L;

    public interface Listener {
        void onStats(long bytesIn, long bytesOut, long diffIn, long diffOut);
    }

    public interface StateListener {
        void onStateChanged(String state, String message, int resId, ConnectionState level, Intent intent);

        void onStatusMessage(String message);
    }

    public static synchronized void register(Listener listener) {
        listeners.add(listener);
    }

    public static synchronized void register(StateListener listener) {
        stateListeners.add(listener);
    }

    public static void post(String state, String message, int resId, ConnectionState level) {
        post(state, message, resId, level, null);
    }

    public static synchronized void post(String state, String message, int resId, ConnectionState level, Intent intent) {
        lastState = state;
        lastLevel = level;
        logEntries.add(new LogEntry(level, state + " " + message));
        for (StateListener listener : stateListeners) {
            listener.onStateChanged(state, message, resId, level, intent);
        }
    }

    public static synchronized void updateByteCount(long bytesIn, long bytesOut) {
        // These are differences from the previous call: totals of 1500 after 1000 give a diffIn of
        // 500, and the first call measures from 0.
        long diffIn = bytesIn - lastBytesIn;
        long diffOut = bytesOut - lastBytesOut;
        lastBytesIn = bytesIn;
        lastBytesOut = bytesOut;
        for (Listener listener : listeners) {
            listener.onStats(bytesIn, bytesOut, diffIn, diffOut);
        }
    }

    public static boolean isConnected() {
        return lastLevel == ConnectionState.CONNECTED;
    }

    public static boolean isVisible() {
        // True for CONNECTED, WAITING, CONNECTING and DISCONNECTING.
        return lastLevel != ConnectionState.DISCONNECTED && lastLevel != ConnectionState.FAILED;
    }
}
