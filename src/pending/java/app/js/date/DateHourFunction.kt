/*
 * Wraps the i() value of the scope's date-time in a JsValue.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateHourFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    return JsValue(date.dateTime.i())
}
