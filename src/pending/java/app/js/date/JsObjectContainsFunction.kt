/*
 * Reports whether the scope's context binding contains the property given as the first argument,
 * wrapped as a JsValue.
 */
package app.js.date

import app.scope.ExecutionScope

class JsObjectContainsFunction : ScopedFunction {

    override suspend fun invoke(scope: ExecutionScope, arguments: List<JsValue?>): JsValue? {
        if (arguments.isNotEmpty()) {
            val property = arguments[0]
            // An EmptyArgument placeholder counts as no property, so it gives false just as an
            // empty argument list does.
            if (property == EmptyArgument) return JsValue.from(false)
            val binding = scope.getContextAs<BindingBase>()
            return JsValue.from(binding.contains(property, scope))
        } else
            return JsValue.from(false)
    }
}
