/*
 * Converts a ShareStrategy into a share3 ShareItem, or null when no item applies.
 */
package shareui

import app.share3.ShareItem
import com.pelneren.moss.business.share.api.ShareStrategy

/** Turns what the share panel hands over into the item that the share engine sends. */
interface ShareResolver {
    fun resolve(strategy: ShareStrategy): ShareItem?
}
