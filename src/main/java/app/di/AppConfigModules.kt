package app.di

import app.base.Analytics
import app.base.getEventSender
import app.onboarding.onboardingModule
import app.wallet3.walletModule
import network.ApiClient
import network.NetworkApiClient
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
        factory<Analytics> { getEventSender() }
    }

    fun init() {
        KoinHolder.start(koinApplication { modules(di.module, app.module.appModule, hostModule, onboardingModule, walletModule, compose.module) })
    }
}
