/*
 * A cache keyed by URL string, holding string data: entries are read, stored, removed one at a
 * time or cleared together, and an optional stats snapshot can be read.
 */
package app.storage;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface ResponseCache {

    @Nullable
    CacheEntry get(@NotNull String url);

    void put(@NotNull String url, @NotNull String data);

    void remove(@NotNull String url);

    void clear();

    @Nullable
    CacheStats getSnapshot();

    /**
     * Its static getSnapshot ignores the cache passed in and always returns null.
     */
    final class DefaultImpls {
        @Nullable
        public static CacheStats getSnapshot(@NotNull ResponseCache responseCache) {
            return null;
        }
    }
}
