/*
 * Holds one tab's label, optional icon and badge data; zero resource ids and null URLs mean
 * absent.
 */
package app.ralnotix.ui

import androidx.annotation.DrawableRes

data class RalnoTixItem(
    val id: String,
    val text: String,
    @DrawableRes val iconRes: Int = 0,
    val iconUrl: String? = null,
    val badgeText: String? = null,
    val badgeCount: Int = 0,
    @DrawableRes val badgeIconRes: Int = 0,
    val badgeIconUrl: String? = null,
)
