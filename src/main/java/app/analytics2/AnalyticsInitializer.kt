/*
 * Once the Callback2 completion fires, ReportSettings receives a TencentAttribution built from the
 * companion's app id and key.
 */
package app.analytics2

import annotations.ComponentBinding
import app.data.Callback2
import tencent.attribution.TencentAttribution
import tencent.attribution.TencentInitParam
import usergrowth.ReportSettings

/**
 * ComponentBinding registers this class as a Callback2 implementation.
 */
@ComponentBinding(Callback2::class)
internal class AnalyticsInitializer : Callback2 {
    override fun onDone() {
        ReportSettings.setAttribution(TencentAttribution(TencentInitParam(APP_ID, APP_KEY)))
    }

    companion object {
        const val APP_KEY = "YOUR_APP_KEY"
        const val APP_ID = "YOUR_APP_ID"
    }
}
