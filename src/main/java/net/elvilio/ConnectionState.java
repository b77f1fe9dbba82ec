/*
 * Lists the states a connection can take, from idle and connecting to connected, failed, timed out
 * or closed.
 */
package net.elvilio;

public enum ConnectionState {
   IDLE,
   CONNECTING,
   CONNECTED,
   FAILED,
   TIMEOUT,
   CLOSED;
}
