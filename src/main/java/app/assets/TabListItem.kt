/*
 * Sealed, so a history row can only be a kind declared here. Each row's list id comes from its
 * image's file id.
 */
package app.assets

import app.list.ListItem
import app.status.CreateType
import com.pelneren.moss.business.creator.api.bean.NativeMedia

/** The rows of an image history page. */
sealed class TabListItem : ListItem {
    /** One image of the history, for a creation of [createdType]. */
    class TabItemModel(val createdType: CreateType, val data: NativeMedia) : TabListItem() {
        /**
         * The id is the hash of fileId, so images with equal file ids share an id, and different
         * file ids can still collide.
         */
        override val id: Long get() = data.fileId.hashCode().toLong()
    }
}
