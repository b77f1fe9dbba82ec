/*
 * Returns the first argument combined with the second; any later arguments are ignored, and fewer
 * than two make indexing throw.
 */
package app.cache

import app.js.date.ExpressionValue
import app.scope.ExecutionScope

class PairCallFifth : TwoArgFn() {
   override suspend fun ExecutionScope.invoke(arguments: List<ExpressionValue>): ExpressionValue =
      arguments[0] combine arguments[1]
}
