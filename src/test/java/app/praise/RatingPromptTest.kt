package app.praise

import android.os.Looper
import annotations.ClaymoreServiceLoader
import app.feedback.ReportType
import com.pelneren.moss.business.setting.api.SettingApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import popup.SettingRepository

/**
 * The rating prompt's conditions, through the setting service: actions count up to a pending
 * mark (ten likes here); a trigger node on a device registered less than three days ago drops the
 * mark instead of prompting.
 */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private val setting get() = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun likesMarkAPendingPromptThatANewDeviceDrops() {
        setting.clearSharedState()
        SettingRepository.deviceRegisterTime = 0L

        repeat(9) { setting.setPendingAction(ReportType.Like) }
        idle()
        assertEquals("", setting.getPendingSchema())
        setting.setPendingAction(ReportType.Like)
        idle()
        assertEquals("like_count", setting.getPendingSchema())

        SettingRepository.deviceRegisterTime = System.currentTimeMillis()
        setting.markPraiseTriggerNode("generate_done")
        idle()
        assertEquals("", setting.getPendingSchema())
    }
}
