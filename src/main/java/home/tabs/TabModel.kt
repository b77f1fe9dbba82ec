package home.tabs

import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common3.mergeThreeWithFlag

abstract class TabModel : TabContract.TabKey {

    var loadingState = MutableLiveData(false)
    val searchText = MutableLiveData("")
    val badgeCount = MutableLiveData(0)
    val badgeText = badgeCount.map { it.toString() }

    // True only while the search text is empty, the count is positive and the state flag is false
    val showBadge = MediatorLiveData(false).mergeThreeWithFlag(
        searchText,
        badgeCount,
        loadingState
    ) { keyword, count, isLoading ->
        keyword.isNullOrEmpty() && (count ?: 0) > 0 && isLoading == false
    }

    /** The tab's title as the tab item binds it. */
    val titleLiveData: MutableLiveData<String> by lazy { MutableLiveData(getTitle()) }

    abstract fun createFragment(): Fragment

    abstract fun getIconRes(): Int

    abstract fun getActiveIconRes(): Int

    abstract fun getTitle(): String

}
