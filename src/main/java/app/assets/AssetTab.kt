/*
 * Sealed base for tabs that pair a title and an AssetType, with each subclass supplying its own
 * page fragment.
 */
package app.assets

import androidx.fragment.app.Fragment
import app.list.ListItem

sealed class AssetTab(
    private val title: String,
    private val type: AssetType,
) : ListItem {
    
    override val id: Long get() = type.name.hashCode().toLong()
    
    fun getType() = type
    
    fun getTitle() = title
    
    abstract fun createFragment(): Fragment
}
