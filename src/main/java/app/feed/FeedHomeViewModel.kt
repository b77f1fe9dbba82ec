/*
 * Holds a loading flag that starts false and the selected home feed fragment; selectedItem must be
 * set before it is read.
 */
package app.feed

import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.business.feed.impl.home.HomeFeedFragment

class FeedHomeViewModel : FeedHomeListener {
    val loading = MutableLiveData(false)

    lateinit var selectedItem: HomeFeedFragment

    private val mutableLoading = MutableLiveData(false)

    override fun HomeFeedFragment.registerFeedHomeListener() {
    }
}
