/*
 * Reads each service from ConfigManager's current config on every call, so a config swapped later
 * is seen by the next call. The three interface fallbacks are anonymous objects created anew on
 * each call. Two calls without a configured service therefore return different instances.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/* Global accessors for the configured services, with fallbacks where none is set. */

fun getTracker(): CoroutineContext {
    // Falls back to the IO dispatcher when no coroutine context is configured, so this never
    // returns null.
    return ConfigManager.getConfig().dispatcherIO ?: Dispatchers.IO
}

fun getEventLogger(): ButtonAction {
    // With no configured logger, a stand-alone object forwards to the interface default
    // logEvent.
    return ConfigManager.getConfig().eventSender ?: object : ButtonAction {}
}

fun getConfig(): ImageExifConfig {
    // No fallback here; the config manager's value is returned as it is.
    return ConfigManager.getConfig().imageExifConfig
}

fun getLogger(): MetaInfo2 {
    // With no configured logger, each level forwards to its interface default.
    return ConfigManager.getConfig().logger ?: object : MetaInfo2 {}
}

fun getImageLoader(): RemoteLoader {
    // With no configured loader, each call forwards to the interface default, which may return
    // null.
    return ConfigManager.getConfig().remoteLoader ?: object : RemoteLoader {}
}
