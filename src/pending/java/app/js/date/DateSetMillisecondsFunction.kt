/*
 * Stores the first argument as whole milliseconds on the scope's date value, then returns
 * undefined.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetMillisecondsFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val millis = toNumber(arguments[0])
    date.updateFields(millisecond = millis.toInt())
    return JsValue.Undefined
}
