/*
 * Copies each key of the first argument, with its value, into a new JsObjectBuilder in key order,
 * then finishes the builder and returns a wrapped Unit.
 */
package app.js.date

import app.scope.ExecutionScope

class JsObjectForEachFunction : ScopedFunction {

    override suspend fun invoke(scope: ExecutionScope, arguments: List<JsValue?>): JsValue? {
        // A missing first argument, or one that is not a JsValue, returns a new PlainJsObject
        // instead.
        val binding = arguments.getOrNull(0) as? JsValue ?: return PlainJsObject()
        val objectBuilder = JsObjectBuilder("Object")
        val keys = binding.keys(scope)
        for (index in keys.indices) {
            val key = keys[index]
            objectBuilder.put(key, binding.get(key, scope))
        }
        objectBuilder.finish()
        return JsValue.from(Unit)
    }
}
