/*
 * Global accessors over the configured settings; most substitute a no-op or default object when an
 * entry is null.
 */
package app.base

import android.app.Application

fun createKvStorage(repoName: String): KvStorage {
    return MultiplatformService.getConfig().kvStorageFactory?.createKvStorage(repoName)
        ?: KVStorageNoop(repoName)
}

fun getApplication(): Application {
    // Throws a NullPointerException if no application was configured.
    return MultiplatformService.getConfig().application!!
}

fun getDebugFlag(): DebugFlag {
    return MultiplatformService.getConfig().debugFlag
}

fun getIoDispatcher(): IoDispatcher {
    // Each call without a configured dispatcher builds a new default instance.
    return MultiplatformService.getConfig().ioDispatcher?: DefaultIoDispatcher()
}

fun getEventSender(): Analytics {
    return MultiplatformService.getConfig().eventSender?: NoopEventSender()
}

fun getLogger(): Logger {
    return MultiplatformService.getConfig().logger?: NoopLogger()
}
