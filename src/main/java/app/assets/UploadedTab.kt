/*
 * Tab for the UPLOADED asset type that shows a new UploadedFragment on each page.
 */
package app.assets

import androidx.fragment.app.Fragment
import gallery.UploadedFragment

class UploadedTab(title: String) : AssetTab(title, AssetType.UPLOADED) {
    
    override fun createFragment(): Fragment = UploadedFragment()
}
