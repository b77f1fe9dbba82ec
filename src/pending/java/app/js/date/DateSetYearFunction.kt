/*
 * Replaces the year of the scope's date value with the first argument's Int value and returns
 * undefined.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetYearFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val year = toNumber(arguments[0])
    date.updateFields(year = year.toInt())
    return JsValue.Undefined
}
