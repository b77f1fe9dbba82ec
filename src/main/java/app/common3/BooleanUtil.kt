/*
 * Maps Booleans to 1/0, "1"/"2" or on/off; null counts as false.
 */
package app.common3

fun Boolean?.booleanToInt() = if (this == true) 1 else 0
fun Boolean?.booleanToString() = if (this == true) "1" else "2"
fun Boolean.booleanToOnOff(): String {
    return if (this) "on" else "off"
}
