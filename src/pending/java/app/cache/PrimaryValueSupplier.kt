/*
 * Takes no arguments and returns the primaryValue of runtime.state, which is read again on each
 * call.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

internal class PrimaryValueSupplier(private val runtime: ExpressionsRuntimeImpl) : ZeroArgFn() {
   override suspend fun ExecutionScope.invoke(): ExpressionValue =
      runtime.state.primaryValue()
}
