// Stand-in for the tracing SDK's environment (the app imports it as vv.TraceEnvironment): holds the
// application the SDK was set up for.
package vv

import android.content.Context

class TraceEnvironment private constructor(val context: Context) {
    companion object {
        @JvmStatic
        fun create(context: Context): TraceEnvironment = TraceEnvironment(context.applicationContext ?: context)
    }
}
