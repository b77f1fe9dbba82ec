/*
 * Holds the first KoinApplication passed to start and exposes its Koin. koin throws when none is
 * held, and koinOrNull returns null.
 */
package app.di

import kotlinx.coroutines.sync.Mutex
import org.koin.core.Koin
import org.koin.core.KoinApplication

object KoinHolder {
    private var koinApp: KoinApplication? = null
    private val lock = Mutex()

    fun start(app: KoinApplication) {
        // A call that cannot take the lock right away is ignored.
        if (!lock.tryLock()) {
            return
        }
        try {
            // A later start with another app is ignored once one is held.
            if (koinApp == null) {
                koinApp = app
            }
        } finally {
            lock.unlock()
        }
    }

    val koin: Koin
        get() {
            return koinApp?.koin ?: throw IllegalArgumentException("Koin not started. Ensure AppConfigModules.init() is called before using DI.")
        }

    val koinOrNull: Koin?
        get() = koinApp?.koin
}
