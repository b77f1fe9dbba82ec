/*
 * Entry points for opening the owner and video detail pages, the template card dialog and the
 * video more dialog; callers such as AssetCardBinder look up an implementation with
 * ClaymoreServiceLoader.
 */
package detail.video

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.pelneren.moss.business.detail.api.DetailArgs
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs

/** Opens the detail pages and their dialogs. DetailServiceImpl implements it. */
interface DetailNavigator {
    fun openOwnerDetail(context: Context, args: DetailArgs)

    fun showTemplateCardDialog(info: VideoSource, onFinish: () -> Unit)

    fun openVideoDetail(context: Context, args: DetailArgs)

    fun showVideoMoreDialog(fragmentManager: FragmentManager, args: VideoMoreDialogArgs)
}
