/*
 * Settings a player loader reads: a cache size limit, a log level, an Android Context and a log
 * sink; only the preload thread count has a default, two.
 */
package config;

import android.content.Context;

/**
 * The player loader's settings, handed to AudioPlayer.init at start: where and how much to cache,
 * the log level and a bridge into the app's log.
 */
public interface LoaderConfig {
    long maxCacheSize();

    int logLevel();

    Context getContext();

    void log(int priority, String tag, String msg);

    /** Threads that preload videos into the cache. */
    default int getThreadCount() {
        return 2;
    }
}
