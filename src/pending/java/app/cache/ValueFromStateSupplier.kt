/*
 * Looks up the value the state's target gives for that same state; if the target or that value is
 * null, lookup is skipped and the result is null.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

internal class ValueFromStateSupplier(private val runtime: ExpressionsRuntimeImpl) : ZeroArgFn() {
   override suspend fun ExecutionScope.invoke(): ExpressionValue? =
      runtime.state.target()?.valueFor(runtime.state)?.let { lookup(it) }
}
