package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils
import kotlin.jvm.JvmOverloads

/**
 * Loading status
 */
class LoadingState @JvmOverloads constructor(
    val content: String = ResourceUtils.getString(R.string.loading),
    val blocking: Boolean = false,
    val cancelable: Boolean = false,
    val icon: Drawable? = null,
    /** Keeps the page visible under the loading view instead of the state background. */
    val isTransparent: Boolean = false,
    /** A background for the loading content. */
    val contentBackground: Drawable? = null
) : ViewState()
