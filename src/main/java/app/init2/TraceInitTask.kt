/*
 * Initializes tracing in onApplicationAttach, passing TraceSdk.init an environment created from
 * the application, an exporter and TraceSampler, whose sampleRate returns 0.2.
 */
package app.init2

import android.app.Application
import startup.AppInitTask

class TraceInitTask : AppInitTask {

    override fun onApplicationAttach(application: Application) {
        val config = vv.TraceEnvironment.create(application)
        ov.TraceSdk.init(config, yv.TraceExporter(), TraceSampler())
    }

    /**
     * Android 平台链路追踪的基本配置。
     */
    private class TraceSampler : sv.TraceOptions() {
        override fun sampleRate(): Float {
            return 0.2f
        }
    }
}
