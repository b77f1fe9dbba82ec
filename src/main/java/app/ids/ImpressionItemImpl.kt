/*
 * Plain ImpressionItem whose flags start false and whose impressionTime is 0, so instances keeping
 * it share one recorded id per manager.
 */
package app.ids

open class ImpressionItemImpl(
    imprEventName: String,
    override val params: Map<String, Any> = mutableMapOf()
) : ImpressionItem {
    override val eventName: String = imprEventName
    override var isImpressed: Boolean = false
    override var isPending: Boolean = false
    override val impressionTime: Long = 0

    override fun reset() {}
}
