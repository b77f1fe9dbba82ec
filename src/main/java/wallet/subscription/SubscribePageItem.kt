/*
 * Wraps one PackageTab as a list item. The title and subtitle come from its name and tag, and the
 * privileges come from its first package's bonus, or an empty list when any link in that chain is
 * missing.
 */
package wallet.subscription

import app.list.ListItem
import app.wallet.PackageTab

data class SubscribePageItem(val bean: PackageTab) : ListItem {
    val title: String = bean.name

    val subtitle: String = bean.tag

    val privileges: List<String> =
        bean.packages.firstOrNull()?.bonus?.privileges?.map { it.desc }
            ?: emptyList()

    override val id: Long
        get() = hashCode().toLong()

    var cardItems: List<SubscriptionCardBinder.SubscriptionItem> = emptyList()
}
