/*
 * Sets the minute of the scope's date value from the first argument, which must be present.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetMinutesFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val minutes = toNumber(arguments[0])
    date.updateFields(minute = minutes.toInt())
    return JsValue.Undefined
}
