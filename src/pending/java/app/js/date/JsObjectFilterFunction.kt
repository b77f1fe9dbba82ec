/*
 * Filters the scope's context binding with the first argument as the predicate and wraps the
 * result.
 */
package app.js.date

import app.scope.ExecutionScope

class JsObjectFilterFunction : ScopedFunction {

    override suspend fun invoke(scope: ExecutionScope, arguments: List<JsValue?>): JsValue? {
        // Without a context binding, false is returned instead of a filter result.
        val binding = scope.contextBinding ?: return JsValue.from(false)
        val predicate = arguments[0]
        return JsValue.from(binding.filter(predicate, scope))
    }
}
