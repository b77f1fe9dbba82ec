/*
 * Holds the share panel's setting and event parameters plus the primary and secondary item lists,
 * and builds a preview drawable by decoding the preview image file.
 */
package shareui

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.StatefulViewModel
import appenv.AppContext
import com.pelneren.moss.business.share.api.ImmutableShareEventParamsModel
import com.pelneren.moss.business.share.api.SharePanelSetting
import drawable.DrawableUtils
import panel.PanelItems

class SharePanelViewModel(
    val shareContent: SharePanelSetting?,
    val eventParams: ImmutableShareEventParamsModel?,
) : StatefulViewModel() {

    /**
     * These start empty and are replaced by assignment from outside; the class itself never fills
     * them.
     */
    var primaryItems: List<PanelItems.Item> = ArrayList()
    var secondaryItems: List<PanelItems.Item> = ArrayList()

    fun createPreviewDrawable(): Drawable? {
        // FIXME 不要直接在 VM 中读取文件
        shareContent?.previewImageText?.imageFileValue?.path?.let {
            try {
                // Decodes from the same path checked above; default options load the full-size
                // bitmap.
                val bitmap = BitmapFactory.decodeFile(
                        shareContent.previewImageText?.imageFileValue?.path,
                        BitmapFactory.Options()
                )
                val previewImage = bitmap.toDrawable(AppContext.holder.context.resources)
                DrawableUtils.applyDefaults(previewImage)
                return previewImage
            } catch (e: Exception) {
                // Ignore this exception
            }
        }

        // Null when there is no preview path or any step above throws.
        return null
    }

    /**
     * VM 工厂
     */
    class SharePanelViewModelFactory(private val shareContent: SharePanelSetting?, private val eventParams: ImmutableShareEventParamsModel?) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model from the factory's stored
         * arguments.
         */
        @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SharePanelViewModel(shareContent, eventParams) as T
    }
}
