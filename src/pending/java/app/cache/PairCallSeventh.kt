/*
 * Returns the first argument replace the second, ignoring any arguments after index 1.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

class PairCallSeventh : TwoArgFn() {
   override suspend fun ExecutionScope.invoke(arguments: List<ExpressionValue>): ExpressionValue =
      arguments[0] replace arguments[1]
}
