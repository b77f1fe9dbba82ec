/*
 * args is read anew from the arguments bundle on each access, and extras reads it again.
 * parent_page therefore reflects the arguments at the time of reporting. A missing bundle, args or
 * event model gives a null parent_page.
 */
package profile

import app.paging.BaseFragment
import app.params.BundleKey
import app.params.readValueQuietly
import com.pelneren.moss.business.user.api.OtherProfileArgs
import com.pelneren.moss.business.user.impl.ui.other.OtherProfileActivity

/**
 * The page OtherProfileActivity hosts. Its arguments (OtherProfileActivity.start) carry only the
 * page it was opened from, and no user to load, so it reports itself under that parent page and
 * shows no content of its own.
 */
class OtherProfileFragment : BaseFragment() {

    /** The args start() put in the nested bundle; null when the activity was started without them. */
    val args: OtherProfileArgs?
        get() = arguments?.readValueQuietly(BundleKey(OtherProfileActivity.ARGS_KEY, OtherProfileArgs::class.java))

    override val pageName: String = "other_profile"

    override val extras: Map<String, Any?> get() = mapOf("parent_page" to args?.eventModel?.parentPage)
}
