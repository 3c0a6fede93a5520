/*
 * Connection levels; BaseVpnService maps session event names onto these constants by name.
 */
package core;

public enum ConnectionState {
    CONNECTED,
    WAITING,
    CONNECTING,
    DISCONNECTING,
    DISCONNECTED,
    FAILED
}
