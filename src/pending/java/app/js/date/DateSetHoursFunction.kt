/*
 * Writes the first argument, as an Int, into the hour of the scope's date value.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetHoursFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val hours = toNumber(arguments[0])
    date.updateFields(hour = hours.toInt())
    return JsValue.Undefined
}
