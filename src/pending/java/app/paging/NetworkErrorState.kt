package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.AppResourceIds
import com.pelneren.moss.common.util.ResourceUtils

/**
 * Network error status
 */
class NetworkErrorState(
    val title: String = "",
    val desc: String = ResourceUtils.getString(AppResourceIds.string.network_error_message),
    val icon: Drawable? = ResourceUtils.getDrawable(AppResourceIds.drawable.common_no_network_ic),

    /**
     * Does it need to be refreshed?
     */
    val refreshable: Boolean = true,

    /**
     * Refresh event
     */
    val onRefresh: () -> Unit = { }
) : ViewState()
