/*
 * Three IP modes, CLOSE, USE_IP and FALLBACK_IP, returned by NetworkConfig.mode.
 */
package app.network;

public enum IpMode {
    CLOSE,
    USE_IP,
    FALLBACK_IP;
}
