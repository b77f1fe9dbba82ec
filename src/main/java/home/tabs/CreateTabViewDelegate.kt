/*
 * Holds the create tab item, which inflates a fixed layout; bind ignores the key, so the view
 * shows no per-tab data.
 */
package home.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelneren.moss.business.home.impl.R

class CreateTabViewDelegate : TabContract.TabHolder {

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View {
        return layoutInflater.inflate(R.layout.home_create_tab_item, container, false)
    }

    override fun bind(model: TabContract.TabKey) {
    }
}
