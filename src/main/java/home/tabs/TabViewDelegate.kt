/*
 * Renders one TabModel as a tab item and owns that tab's fragment. createView must run before
 * bind, since bind writes into the binding it creates. bind must run before setSelected or
 * getFragment, which read the model. The fragment is created on first request and reused after
 * that.
 */
package home.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.home.databinding.HomeTabItemBinding
import app.ui.context.Refreshable
import androidx.lifecycle.findViewTreeLifecycleOwner

class TabViewDelegate : TabContract.TabHolder {

    private lateinit var binding: HomeTabItemBinding
    private lateinit var model: TabModel
    private var fragment: Fragment? = null

    override fun createView(layoutInflater: LayoutInflater, container: ViewGroup): View {
        val l = HomeTabItemBinding.inflate(layoutInflater, container, false)
        // Lets bound LiveData such as showBadge update the view within the container's lifecycle.
        l.lifecycleOwner = container.findViewTreeLifecycleOwner()
        this.binding = l
        return l.root
    }

    override fun bind(model: TabContract.TabKey) {
        // Any TabKey that is not a TabModel throws here.
        this.model = (model as TabModel)
        binding.viewData = model
        binding.executePendingBindings()
    }

    override fun setSelected(selected: Boolean) {
        // Selecting a tab that is already selected refreshes its fragment
        if (selected && model.loadingState.value == true) {
            refreshFragment(getFragment())
        }
        // loadingState holds the selection, and showBadge hides the badge while it is true;
        // tapping a selected tab sees true, refreshes, and the state stays true.
        model.loadingState.value = selected
    }

    fun getFragment(): Fragment {
        if (fragment == null) {
            fragment = model.createFragment()
        }
        return fragment!!
    }

    fun refreshFragment(fragment: Fragment) {
        // Fragments that do not implement Refreshable are left unchanged.
        if (fragment is Refreshable) {
            fragment.refresh()
        }
    }
}
