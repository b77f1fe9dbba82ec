/*
 * Defines a pluggable share channel: the share types it handles, a check per type, the share call
 * itself, and an optional hook for activity results.
 */
package shareui

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import channel.ShareResultListener
import com.pelneren.moss.business.share.api.ShareStrategy
import com.pelneren.moss.business.share.api.ShareType

/**
 * One way of sharing (a channel SDK or the system share sheet); the share panel picks the first
 * module whose [supportedTypes] holds the clicked type.
 */
interface ShareModule {
    val supportedTypes: List<ShareType>

    /**
     * This check is separate from supportedTypes, so a module can still refuse a type it lists.
     */
    fun canShare(shareType: ShareType): Boolean

    /** Hands the share off; the outcome arrives through [listener]. */
    fun share(activity: FragmentActivity, strategy: ShareStrategy, listener: ShareResultListener): Boolean

    /** A result that reached the page hosting the share (ShareProxyActivity); modules whose SDK answers there read it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
