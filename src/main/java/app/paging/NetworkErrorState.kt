package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * Network error status
 */
class NetworkErrorState(
    val title: String = "",
    val desc: String = ResourceUtils.getString(R.string.network_error_message),
    val icon: Drawable? = ResourceUtils.getDrawable(R.drawable.common_no_network_ic),

    /**
     * Does it need to be refreshed?
     */
    val refreshable: Boolean = true,

    /**
     * Refresh event
     */
    val onRefresh: () -> Unit = { }
) : ViewState()
