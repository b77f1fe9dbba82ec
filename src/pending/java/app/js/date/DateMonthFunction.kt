/*
 * Returns the month of the scope's date value as its kotlinx-datetime number, from 1 for January
 * to 12.
 */
package app.js.date

import app.scope.ExecutionScope
import kotlinx.datetime.number

suspend fun ExecutionScope.DateMonthFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    return JsValue(date.dateTime.month.number)
}
