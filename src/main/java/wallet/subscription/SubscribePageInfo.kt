/*
 * Groups the duration tabs with a title, empty by default, and an optional receipt.
 */
package wallet.subscription

data class SubscribePageInfo(
    val durationList: List<SubscribePageItem>,
    val title: String = "",
    val receipt: String? = null,
)
