/*
 * Two cache policy constants, with no behavior attached to them here.
 */
package app.storage;

public enum CachePolicy {
    CACHE_FIRST,
    CACHE_WITH_REQUEST
}
