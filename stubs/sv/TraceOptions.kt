// Stand-in for the tracing SDK's options (imported as sv.TraceOptions): the sampling rate the app
// overrides, all traces by default.
package sv

open class TraceOptions {
    open fun sampleRate(): Float = 1f
}
