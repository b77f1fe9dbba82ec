/*
 * Returns the first argument minus the second; the list needs at least two entries.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

class PairCallSixth : TwoArgFn() {
   override suspend fun ExecutionScope.invoke(arguments: List<ExpressionValue>): ExpressionValue =
      arguments[0] minus arguments[1]
}
