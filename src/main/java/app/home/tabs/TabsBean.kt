/*
 * Gson model of a response whose tabs JSON field holds the tab list.
 */
package app.home.tabs

import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.home.TabBean

data class TabsBean(
    @SerializedName("tabs")
    val tabs: List<TabBean>,
)
