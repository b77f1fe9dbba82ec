package app.paging

import android.graphics.drawable.Drawable
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

/**
 * Empty state view
 *
 * @property title            title
 * @property subTitle         subtitle
 * @property icon             Empty image
 * @property btnText          Button text
 * @property buttonAction     Button click callback
 * @property linkText         Link text for the empty state page
 * @property style            Empty state page style, default 0
 * @property linkAction       Link click callback
 * @property linkTextColor    Link text color, 0 for the layout's
 */
class NoContentState(
    var title: String = "",
    var subTitle: String = ResourceUtils.getString(R.string.no_content_default),
    var icon: Drawable? = ResourceUtils.getDrawable(R.drawable.common_no_content_ic),
    val btnText: String = "",
    val buttonAction: (() -> Unit)? = null,
    val linkText: String = "",
    val style: Int = 0,
    val linkAction: (() -> Unit)? = null,
    val linkTextColor: Int = 0
) : ViewState()
