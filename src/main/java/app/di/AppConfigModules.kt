/*
 * Builds the Compose pages' dependency graph and hands it to KoinHolder when init runs. hostModule
 * binds the host-side implementations and is listed with the other modules in one koinApplication.
 */
package app.di

import app.base.Analytics
import app.base.getEventSender
import app.onboarding.onboardingModule
import app.wallet3.walletModule
import network.ApiClient
import network.NetworkApiClient
import app.home.compose.HomeNetwork
import com.pelneren.moss.common.util.ResourceUtils
import storage.MmkvStorageManager
import app.compose3.ComposeTabHost
import app.home.compose.HomeFlags
import search.ui2.SearchTabHost
import storage.StorageManager
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The Compose pages' dependencies (KoinHolder): the app's modules (compose.module: the wallet service), the host's API client and its
 * event sink (app.event.Event sends through it).
 * The Application starts them once.
 */
object AppConfigModules {
    private val hostModule = module {
        single<ApiClient> { NetworkApiClient() }
        // Unlike single, factory calls getEventSender() anew on every injection.
        factory<Analytics> { getEventSender() }
        single<StorageManager> { MmkvStorageManager() }
        single<HomeFlags> { object : HomeFlags { override fun showHome() = true } }
        single<ComposeTabHost> { SearchTabHost() }
        // The getter calls isNetworkAvailable on every read, so connected is never cached.
        single<HomeNetwork> { object : HomeNetwork { override val connected get() = ResourceUtils.isNetworkAvailable() } }
    }

    fun init() {
        // koinApplication builds a standalone instance, not the global one that startKoin
        // registers.
        KoinHolder.start(koinApplication { modules(di.module, app.module.appModule, hostModule, onboardingModule, walletModule, compose.module) })
    }
}
