/*
 * Loads the wallet's ConfigService through the service loader and publishes a discount code on its
 * image LiveData. It then reads the first value of the Koin-held GenerationState's items flow,
 * which must equal the same code in the Compose pages' own types.
 */
package compose

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.bean.wallet.PromoterInfo
import app.bean.wallet.ValidateAppDiscountCodeResp
import app.di.KoinHolder
import app.generation.GenerationState
import app.wallet2.ConfigService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 102: the start runs the registry's compose slot (ComposeInit), which starts the Compose pages'
 * Koin and bridges the wallet's discount code to their GenerationState.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeInitTest {

    @Test
    fun theStartsComposeSlotHandsTheWalletsDiscountCodeToTheComposePages() {
        val wallet = ClaymoreServiceLoader.loadFirst(ConfigService::class.java)
        wallet.getImageLiveData().value = app.wallet.ValidateAppDiscountCodeResp(30, app.wallet.PromoterInfo("Ann", "ann.png"))
        // Runs the main looper so the observers bridging the LiveData value run before the flow is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        // withTimeoutOrNull gives null if no item arrives within 5 seconds, which fails the
        // equality check instead of hanging.
        val shown = runBlocking { withTimeoutOrNull(5_000) { KoinHolder.koin.get<GenerationState>().items.first() } }
        assertEquals(ValidateAppDiscountCodeResp(30, PromoterInfo("Ann", "ann.png")), shown)
    }
}
