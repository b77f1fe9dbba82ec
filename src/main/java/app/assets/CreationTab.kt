/*
 * Tab for the CREATION asset type that shows a new CreationFragment on each page.
 */
package app.assets

import androidx.fragment.app.Fragment
import gallery.CreationFragment

class CreationTab(title: String) : AssetTab(title, AssetType.CREATION) {
    
    override fun createFragment(): Fragment = CreationFragment()
}
