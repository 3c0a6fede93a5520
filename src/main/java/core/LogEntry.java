/*
 * A timestamped log line: time is taken at construction, and toString prints the level, then the
 * message, as in "CONNECTED: CONNECTED " for a Notifier post with an empty message.
 */
package core;

public class LogEntry {
    public final long time;
    public final ConnectionState level;
    public final String message;

    public LogEntry(ConnectionState level, String message) {
        this.time = System.currentTimeMillis();
        this.level = level;
        this.message = message;
    }

    @Override
    public String toString() {
        return level + ": " + message;
    }
}
