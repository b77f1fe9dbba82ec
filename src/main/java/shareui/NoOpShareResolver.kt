package shareui

import app.share3.ShareItem
import com.pelneren.moss.business.share.api.ShareStrategy
import annotations.ComponentMapping

/**
 * Default resolver that resolves no share item.
 */
@ComponentMapping(ShareResolver::class)
class NoOpShareResolver : ShareResolver {
    /**
     * Returning null makes the base service report failure for every channel share.
     */
    override fun resolve(strategy: ShareStrategy): ShareItem? = null
}
