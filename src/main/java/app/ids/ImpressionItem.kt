package app.ids

/** An item whose showing on screen is reported once, as [eventName] with [params]. */
interface ImpressionItem {
    val params: Map<String, Any>
    val eventName: String

    /** Reported already. */
    var isImpressed: Boolean

    /** On screen, waiting to be reported. */
    var isPending: Boolean

    /** Whether the item itself is shown (checked before its view's visible share). */
    val isVisible: Boolean get() = true

    /** How long, in ms, the item must stay on screen to count. */
    val impressionTime: Long

    fun reset()
}
