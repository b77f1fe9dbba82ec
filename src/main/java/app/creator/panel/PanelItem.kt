/*
 * Sealed tab model: each tab builds its own page fragment, and its id comes from its MotionSource
 * name, so tabs of the same type share an id.
 */
package app.creator.panel

import androidx.fragment.app.Fragment
import app.list.ListItem

sealed class PanelItem(
    val key: String,
    val type: MotionSource
) : ListItem {
    override val id: Long
        get() = type.name.hashCode().toLong()

    abstract fun createFragment(): Fragment
}
