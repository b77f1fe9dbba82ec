/*
 * Value type for one action entry; by default the icon resource is 0, strings are empty and
 * clickAction is null.
 */
package detail.owner.action

import android.content.Context

data class OwnerRightActionItem(
    val type: String,
    val title: String,
    val iconResId: Int = 0,
    val iconUrl: String = "",
    val schema: String = "",
    val reportKey: String = "",
    val enable: Boolean = true,
    val disableToastText: String = "",
    val clickAction: ((Context) -> Unit)? = null
)
