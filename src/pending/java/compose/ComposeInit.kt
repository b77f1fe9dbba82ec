package compose

import app.generation.GenerationState
import app.meta.SdkVersionInitializer
import app.bean.wallet.PromoterInfo
import app.bean.wallet.ValidateAppDiscountCodeResp
import android.app.Application
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.di.EntryPoint
import app.host.ComposeHost
import app.log2.Logger
import app.meta.SdkInitializer
import app.options.HostOptions
import startup.AppInitTask
import app.wallet2.ConfigService

@ComponentBinding(AppInitTask::class)
class ComposeInitTask : AppInitTask {

    override fun onInit(application: Application) {
        super.onInit(application)

        // The host has to be initialized before SdkInitializer and before the discount bridge,
        // which depends on the koin entry point.
        ComposeHost.init(
            HostOptions(false),
            RealNetworkProvider,
            StoreFactory,
            RealLogProvider,
            RealRouterProvider,
            RealAccountProvider,
            RealTrackProvider,
            listOf(composeModule),
        )
        SdkInitializer.initialize()

        Logger.logInfo(TAG) { "compose version: ${SdkVersionInitializer.create().getVersion()}" }

        onLaunch()
        bridgeAppDiscountCodeToCmp()
    }

    fun bridgeAppDiscountCodeToCmp() {
        try {
            val configService = ClaymoreServiceLoader.loadFirst<ConfigService>()
            val generationState = EntryPoint.get().koin().get<GenerationState>()
            // observeForever has no lifecycle owner, so this observer stays registered for the
            // whole life of the process.
            configService.getUserSubscriptionLive().observeForever { resp ->
                // Converts the wallet response into the app-side model; null clears it
                val discountCode = resp?.let {
                    // Only the expire time and the promoter id and name are carried over to the
                    // app-side model.
                    ValidateAppDiscountCodeResp(
                        it.expireTime,
                        it.promoterInfo?.let { info -> PromoterInfo(info.id, info.name) },
                    )
                }
                generationState.updateDiscountCode(discountCode)
            }
        } catch (e: Exception) {
            Logger.logInfo(TAG) { discountCodeFailureMessage(e) }
        }
    }

    fun onLaunch() {}

    companion object {
        private const val TAG = "ComposeInit"

        private fun discountCodeFailureMessage(e: Exception): String = "bridgeAppDiscountCodeToCmp failed: ${e.message}"
    }
}
