/*
 * Describes an item that a tracker reports once, giving its event data, the pending and impressed
 * flags the tracker flips, and the minimum time the item must stay on screen.
 */
package app.ids

/** An item whose showing on screen is reported once, as [eventName] with [params]. */
interface ImpressionItem {
    val params: Map<String, Any>
    val eventName: String

    /** Reported already. */
    var isImpressed: Boolean

    /** On screen, waiting to be reported. */
    var isPending: Boolean

    /** How long, in ms, the item must stay on screen to count. */
    val impressionTime: Long

    /** False while the item's view should not count as seen (e.g. its page is hidden). */
    val isVisible: Boolean get() = true

    fun reset()
}
