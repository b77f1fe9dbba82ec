/*
 * Gives search results a text label taken from each item's resolved card type.
 */
package search.bean

import bean.video.FeedItemBean

object SearchResultHelper {
    /** The kind of card a result is shown as (its CardType's name). */
    fun typeLabel(bean: FeedItemBean): String = bean.resolveCardType().name
}
