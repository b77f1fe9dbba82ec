package app.js.date

import app.scope.ExecutionScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Milliseconds part of the date, taken from its nanosecond field
suspend fun ExecutionScope.DateDurationFunction(arguments: List<JsValue>): JsValue {
    val date = findDateValueInstance(this)
    // Whole milliseconds of the sub-second part: a nanosecond field of 123_456_789 gives 123.
    val duration = date.dateTime.nanosecond.toDuration(DurationUnit.NANOSECONDS).inWholeMilliseconds
    return JsValue(duration)
}
