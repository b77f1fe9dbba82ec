/*
 * Separates what happens when a share item is tapped from the list UI that shows the items.
 */
package share.action

import androidx.fragment.app.FragmentActivity
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.ShareImage
import share.event.ShareItem

/** What a share list does with a tapped item, once it is attached to its activity. */
internal interface IShareActionHandler {
    fun shareItemByType(item: ShareItem, shareContentType: String, model: ImmutableShareEventParamsModel?)

    /**
     * exitFunc lets the handler close its host; SharePanelDialog passes its own dismissal here.
     */
    fun attachToActivity(activity: FragmentActivity, previewImage: ShareImage.Content?, exitFunc: () -> Unit)
}
