/*
 * Takes no arguments and returns the target of runtime.state, or null when target() gives null.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

internal class TargetSupplier(private val runtime: ExpressionsRuntimeImpl) : ZeroArgFn() {
   override suspend fun ExecutionScope.invoke(): ExpressionValue? =
      runtime.state.target()
}
