/*
 * Sets the month of the scope's date value from the first argument, converted to Int, then returns
 * undefined.
 */
package app.js.date

import app.scope.ExecutionScope

suspend fun ExecutionScope.DateSetMonthFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val month = toNumber(arguments[0])
    date.updateFields(
        month = month.toInt(),
    )
    return JsValue.Undefined
}
