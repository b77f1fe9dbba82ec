/*
 * Copies every key of the second argument onto the first through set, in the source's key order,
 * and returns a wrapped Unit.
 */
package app.js.date

import app.scope.ExecutionScope

class JsObjectMergeFunction : ScopedFunction {

    override suspend fun invoke(scope: ExecutionScope, arguments: List<JsValue?>): JsValue? {
        // Both arguments must be BindingBase, or the cast throws ClassCastException.
        val target = arguments[0] as BindingBase
        val source = arguments[1] as BindingBase
        source.keys(scope).forEach { key ->
            target.set(key, source.get(key, scope), scope)
        }
        return JsValue.from(Unit)
    }
}
