package wallet.subscription

import app.list.ListItem

/**
 * List entry with a description, an icon and an optional detail text.
 */
class InfoItem(
    private val desc: String,
    private val icon: String,
    private val detail: String
) : ListItem {
    /**
     * An empty detail string counts as no detail, so the detail text is shown only when it is
     * non-empty.
     */
    private val hasDetail: Boolean = detail.isNotEmpty()

    /**
     * Two items with the same description share an id.
     */
    override val id: Long get() = desc.hashCode().toLong()

    fun getDesc(): String = desc

    fun getDetail(): String = detail

    fun getIcon(): String = icon

    fun hasDetailText(): Boolean = hasDetail

}
