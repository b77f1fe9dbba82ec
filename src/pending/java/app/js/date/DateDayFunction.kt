/*
 * Reports the day of the scope's local date-time as a JsValue.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateDayFunction(arguments: List<JsValue>): JsValue {
    val date = findLocalDateTime(this)
    return JsValue(date.day)
}
