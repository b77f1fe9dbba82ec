/*
 * Reports the state's time in seconds: whole milliseconds are divided by 1000f, which keeps the
 * fraction, so 1500 ms gives 1.5.
 */
package app.cache

import app.js.date.ExpressionValue
import app.js.date.of
import app.scope.ExecutionScope

internal class TimeSecondsSupplier(private val runtime: ExpressionsRuntimeImpl) : ZeroArgFn() {
   // milliseconds converted to seconds
   override suspend fun ExecutionScope.invoke(): ExpressionValue =
      of(runtime.state.time().inWholeMilliseconds / 1000f)
}
