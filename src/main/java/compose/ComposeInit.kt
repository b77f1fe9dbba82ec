package compose

import app.generation.GenerationState
import app.meta.SdkInfo
import app.bean.wallet.PromoterInfo
import app.bean.wallet.ValidateAppDiscountCodeResp
import android.app.Application
import annotations.ClaymoreServiceLoader
import annotations.ComponentBinding
import app.di.AppConfigModules
import app.di.KoinHolder
import app.log2.Logger
import startup.AppInitTask
import app.wallet2.ConfigService

@ComponentBinding(AppInitTask::class)
class ComposeInit : AppInitTask {

    override fun onInit(application: Application) {
        super.onInit(application)

        // The host has to be initialized before the discount bridge, which depends on its Koin:
        // the app's Koin start (AppConfigModules, compose.module among its modules), from which
        // the Compose pages take their network, storage and analytics.
        AppConfigModules.init()

        Logger.logInfo(TAG) { "compose version: ${SdkInfo.VERSION_NAME}" }

        onLaunch()
        bridgeAppDiscountCodeToCmp()
    }

    fun bridgeAppDiscountCodeToCmp() {
        try {
            val configService = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
            val generationState = KoinHolder.koin.get<GenerationState>()
            // observeForever has no lifecycle owner, so this observer stays registered for the
            // whole life of the process.
            configService.getImageLiveData().observeForever { resp ->
                // Converts the wallet response into the app-side model; null clears it
                val discountCode = resp?.let {
                    // The bonus credit and the promoter's name and avatar are carried over to the
                    // app-side model.
                    ValidateAppDiscountCodeResp(
                        it.bonusCredit,
                        it.promoter?.let { info -> PromoterInfo(info.name, info.avatar) },
                    )
                }
                generationState.showItem(discountCode)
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
