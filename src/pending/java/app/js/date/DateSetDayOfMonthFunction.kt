/*
 * Sets the day of month on the scope's date value from the first argument and returns undefined.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetDayOfMonthFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val day = toNumber(arguments[0])
    date.updateFields(day = day.toInt())
    return JsValue.Undefined
}
