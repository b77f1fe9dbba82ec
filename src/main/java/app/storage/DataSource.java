/*
 * Two constants, CACHE and NETWORK, with no fields or behavior of their own.
 */
package app.storage;

public enum DataSource {
    CACHE,
    NETWORK
}
