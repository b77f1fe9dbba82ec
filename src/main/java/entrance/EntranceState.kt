/*
 * Holds the opening entrance for the whole process; resetState clears it to null.
 */
package entrance

/** The entrance the current flow was opened from; reset before a tool opens from the create-type picker. */
object EntranceState {
    var entrance: String? = null

    fun resetState() {
        entrance = null
    }
}
