/*
 * Share module for the MORE type that hands images and links to Android's system share through an
 * ACTION_SEND intent, then reports to the listener whether the strategy kind was handled.
 */
package shareui

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import annotations.ComponentBinding
import channel.ShareResultListener
import appenv.AppContext
import com.pelneren.moss.business.share.api.ShareImage
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType
import com.pelneren.moss.business.share.api.ShareUrl

/**
 * Share handler that uses the system share sheet.
 */
@ComponentBinding(ShareModule::class)
class SystemShareService : ShareModule {

    override val supportedTypes: List<ShareType> = listOf(ShareType.MORE)

    override fun canShare(shareType: ShareType) = true

    override fun share(activity: FragmentActivity, strategy: ShareStrategy, listener: ShareResultListener): Boolean {
        val success = when (strategy) {
            is ShareImage -> {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    val context = AppContext.holder.context
                    // Exposes the image file as a content URI under the package name plus
                    // ".fileprovider" authority, which must match a provider the app declares.
                    val uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".fileprovider",
                            strategy.content.imageFile
                    )
                    
                    putExtra(Intent.EXTRA_STREAM, uri)
                    // Lets the receiving app read the content URI; without it the target cannot
                    // open the image.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    type = "image/jpg"
                }
                activity.startActivity(shareIntent)
                true
            }

            is ShareUrl -> {
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, strategy.content.link)
                    type = "text/plain"
                }
                activity.startActivity(shareIntent)
                true
            }

            else -> false
        }

        // Success only means an intent was started, not that the user finished sharing; other
        // strategy kinds report false.
        listener.onShareResult(success)
        // Returns true even when the strategy kind was not handled.
        return true
    }
}
