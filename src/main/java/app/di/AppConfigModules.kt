package app.di

import app.onboarding.onboardingModule
import network.ApiClient
import network.NetworkApiClient
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The Compose pages' dependencies (KoinHolder): the app's modules and the host's API client.
 * The Application starts them once.
 */
object AppConfigModules {
    private val hostModule = module {
        single<ApiClient> { NetworkApiClient() }
    }

    fun init() {
        KoinHolder.start(koinApplication { modules(di.module, app.module.appModule, hostModule, onboardingModule) })
    }
}
