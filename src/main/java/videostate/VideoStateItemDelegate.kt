/*
 * Holds the per-item state of one video feed card: like, favorite and post state. Each is kept as
 * a MutableLiveData of StateWrapper, with a LiveData that maps it to the bare state. Items are
 * normally built through from or Factory.create, which read the ids and the three initial states
 * out of a FeedDisplayItem. The init block runs StateHelper.applyStateText on all three sources
 * and then adds the item to StatePool. Every ModelContainer method forwards to a private
 * SimpleModelContainer, so values can be attached to the item by class or by string key.
 */
package videostate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common3.longOrDefault
import app.welledor.StatePool
import app.ui.state.ModelContainer
import app.ui.state.StateHelper
import app.ui.state.StateWrapper
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.welledor.container.SimpleModelContainer
import events.VideoFavoriteState
import events.toVideoFavoriteState
import interceptor.VideoLikeState
import interceptor.toLikeState
import post.VideoPostState
import post.fromFeedItem

class VideoStateItemDelegate(
    override val feedId: String,
    override val cardType: FeedType,
    val authorId: String,
    initialLikeState: StateWrapper<VideoLikeState>,
    initialFavoriteState: StateWrapper<VideoFavoriteState>,
    initialPostState: StateWrapper<VideoPostState>,
    likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>? = null,
    override val displayItem: FeedDisplayItem? = null,
) : ModelContainer, IVideoItem {

    private val container = SimpleModelContainer()

    /**
     * A caller may pass an existing like-state source so that several items observe one like
     * state. In that case initialLikeState is ignored, and only the shared source's current value
     * counts.
     */
    override val likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>> =
        likeStateSource ?: MutableLiveData(initialLikeState)
    /**
     * this.likeStateSource names the property, not the constructor parameter of the same name,
     * which may be null.
     */
    override val likeState: LiveData<VideoLikeState> =
        this.likeStateSource.map { it.state }

    override val favoriteStateSource: MutableLiveData<StateWrapper<VideoFavoriteState>> =
        MutableLiveData(initialFavoriteState)
    override val favoriteState: LiveData<VideoFavoriteState> =
        favoriteStateSource.map { it.state }

    override val postStateSource: MutableLiveData<StateWrapper<VideoPostState>> =
        MutableLiveData(initialPostState)
    override val postState: LiveData<VideoPostState> =
        postStateSource.map { it.state }

    /** The item's display item, under the name the detail page's action delegates read. */
    val feedItem: FeedDisplayItem? get() = displayItem

    init {
        with(StateHelper) {
            // Runs only after every property above is set, because property initializers and init
            // blocks execute in declaration order. Placing this earlier would hand applyStateText
            // uninitialized sources.
            applyStateText(this@VideoStateItemDelegate.likeStateSource)
            applyStateText(favoriteStateSource)
            applyStateText(postStateSource)
        }
        // The item is registered in StatePool during construction, before the caller receives the
        // reference.
        StatePool.addModel(this)
    }

    // Falls back to the identity hash when the feed id is empty.
    override fun itemKey(): String {
        val key = feedId
        // With the hashCode fallback, the key is never empty even when the feed id is.
        return if (key.isEmpty()) hashCode().toString() else key
    }

    // Feed id as a number, 0 when it is not numeric.
    override val id: Long
        get() = feedId.toLongOrNull().longOrDefault()

    /**
     * Each container method only forwards, so the values live in container and not in fields of
     * this class.
     */
    override fun <T> getByClass(key: Class<T>): T? {
        return container.getByClass(key)
    }

    override fun <T> removeByClass(key: Class<T>): T? {
        return container.removeByClass(key)
    }

    override fun <T> putByClass(key: Class<T>, value: T) {
        container.putByClass(key, value)
    }

    override fun putByKey(key: String, value: Any) {
        container.putByKey(key, value)
    }

    override fun <T> get(key: String): T? {
        return container.get(key)
    }

    override fun getAll(): List<Any?>? {
        return container.getAll()
    }

    override fun put(value: Any) {
        container.put(value)
    }

    override fun <T> remove(key: String): T? {
        return container.remove(key)
    }

    /** The detail page's name for [from]. */
    object Factory {
        /**
         * Takes the same arguments and returns the same result as from.
         */
        fun create(
            displayItem: FeedDisplayItem,
            likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>? = null,
        ): VideoStateItemDelegate = from(displayItem, likeStateSource)
    }

    companion object {
        fun from(
            displayItem: FeedDisplayItem,
            likeStateSource: MutableLiveData<StateWrapper<VideoLikeState>>? = null,
        ): VideoStateItemDelegate {
            // authorId is taken from displayItem.feed.author.userID. displayItem is also stored,
            // so feedItem returns it.
            return VideoStateItemDelegate(
                displayItem.feedKey,
                displayItem.feedType,
                displayItem.feed.author.userID,
                displayItem.toLikeState(),
                displayItem.toVideoFavoriteState(),
                displayItem.fromFeedItem(),
                likeStateSource,
                displayItem,
            )
        }
    }
}
