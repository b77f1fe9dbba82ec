/*
 * Checks AppSettingUltron against its MMKV store: the built-in defaults apply before any update,
 * an update JSON changes the values, and a new instance reads the stored values back. A second
 * test checks that a value of the wrong type leaves the earlier parsed value in place.
 */
package com.pelneren.moss.business.setting.api.bean

import com.tencent.mmkv.MMKV
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppSettingUltronTest {
    /**
     * JUnit creates a new test-class instance for every test, so the "_AppSetting" store is
     * emptied before each one and no earlier write carries over.
     */
    init {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        MMKV.mmkvWithID("_AppSetting").clearAll()
    }

    @Test
    fun defaultsApplyUntilAnUpdateWhichLaterInstancesReadFromTheStore() {
        val setting = AppSettingUltron()
        assertEquals("contact@mail.example", setting.getContactEmail())
        assertEquals(10, setting.getApmConfig().fpsTrackRate)

        setting.update(JSONObject("""{"contactEmail":"help@local.test","apm_config":{"enable":false,"fpsTrackRate":3}}"""))
        assertEquals("help@local.test", setting.getContactEmail())
        assertFalse(setting.getApmConfig().enable)

        val afterRestart = AppSettingUltron()
        assertEquals("help@local.test", afterRestart.getContactEmail())
        assertEquals(3, afterRestart.getApmConfig().fpsTrackRate)
    }

    @Test
    fun anUnparseableUpdateKeepsThePreviousValue() {
        val setting = AppSettingUltron()
        setting.update(JSONObject("""{"apm_config":{"fpsTrackRate":4}}"""))
        // apm_config given as a string cannot be parsed as the config object, so fpsTrackRate
        // stays 4 from the first update instead of falling back to the default 10.
        setting.update(JSONObject("""{"apm_config":"not an object"}"""))
        assertEquals(4, setting.getApmConfig().fpsTrackRate)
    }
}
