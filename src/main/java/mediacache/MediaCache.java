/*
 * Keeps two process-wide in-memory caches keyed by string, one holding Uri values and one holding
 * File values. Both caches are static, so the INSTANCE getters always return the same shared
 * objects.
 */
package mediacache;

import androidx.compose.runtime.internal.StabilityInferred;

import android.util.LruCache;

import android.net.Uri;

import java.io.File;
import java.lang.ref.SoftReference;

import org.jetbrains.annotations.NotNull;

/**
 * 媒体文件缓存类，在内存中缓存 URI 与 File。
 */
@StabilityInferred(parameters = 0)
public final class MediaCache {

    @NotNull
    public static final MediaCache INSTANCE = new MediaCache();

    /**
     * With LruCache's default per-entry size, 10 means at most ten entries, and the least recently
     * used entry is evicted first.
     */
    @NotNull
    public static final LruCache<String, SoftReference<Uri>> uriCache = new LruCache<>(10);
    /**
     * Values are SoftReferences, so a cache hit can still give null from get() once the garbage
     * collector clears the referent, and callers must check for that.
     */
    @NotNull
    public static final LruCache<String, SoftReference<File>> fileCache = new LruCache<>(10);

    public static final int stable = 8;

    @NotNull
    public final LruCache<String, SoftReference<File>> getFileCache() {
        return fileCache;
    }

    @NotNull
    public final LruCache<String, SoftReference<Uri>> getUriCache() {
        return uriCache;
    }
}
