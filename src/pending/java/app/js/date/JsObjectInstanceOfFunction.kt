/*
 * Asks the context binding, taken as BindingBase, whether it is an instance of the first argument,
 * and wraps the answer; with no arguments the answer is false.
 */
package app.js.date

import app.scope.ExecutionScope

class JsObjectInstanceOfFunction : ScopedFunction {

    override suspend fun invoke(scope: ExecutionScope, arguments: List<JsValue?>): JsValue? {
        if (arguments.isNotEmpty()) {
            val other = arguments[0]
            val binding = scope.getContextAs<BindingBase>()
            return JsValue.from(binding.isInstanceOf(other, scope))
        } else
            return JsValue.from(false)
    }
}
