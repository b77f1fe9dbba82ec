/*
 * Seven fixed categories for describing why a connection failed or ended.
 */
package app.network.retry;

public enum ConnectionErrorCode {
    NETWORK_ERROR,
    SERVER_CLOSED,
    CLIENT_CLOSED,
    TIMEOUT,
    AUTHENTICATION_FAILED,
    PROTOCOL_ERROR,
    UNKNOWN
}
