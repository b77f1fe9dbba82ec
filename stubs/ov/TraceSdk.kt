// Stand-in for the tracing SDK's entry point (imported as ov.TraceSdk): plain, keeps what init was
// given; no trace is recorded or exported.
package ov

import sv.TraceOptions
import vv.TraceEnvironment
import yv.TraceExporter

object TraceSdk {
    var environment: TraceEnvironment? = null
        private set
    var options: TraceOptions? = null
        private set

    @JvmStatic
    fun init(environment: TraceEnvironment, exporter: TraceExporter, options: TraceOptions) {
        this.environment = environment
        this.options = options
    }
}
