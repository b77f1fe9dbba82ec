/*
 * Sets the second of the scope's date value; an empty argument list throws on arguments[0].
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetSecondsFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val second = toNumber(arguments[0])
    date.updateFields(second = second.toInt())
    return JsValue.Undefined
}
