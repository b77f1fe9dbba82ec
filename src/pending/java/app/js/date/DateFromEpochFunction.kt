/*
 * Sets the scope's date value from a count of milliseconds since the epoch, then returns
 * undefined.
 */
package app.js.date

import app.scope.ExecutionScope
import kotlin.time.Instant
import kotlinx.datetime.toLocalDateTime

suspend fun ExecutionScope.DateFromEpochFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    val instant = Instant.fromEpochMilliseconds(toNumber(arguments[0]).toLong())
    // The instant becomes a local date-time in the date value's own time zone, so the same count
    // can give different fields in different zones.
    date.updateDateTime(instant.toLocalDateTime(findDateValueInstance(this).timeZone))
    return JsValue.Undefined
}
