/*
 * Wraps the m() value of the scope's date-time in a JsValue.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateMinuteFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    return JsValue(date.dateTime.m())
}
