package detail

import androidx.fragment.app.FragmentActivity
import app.analytics3.EventDelegate
import app.feed3.toDisplayItemAt
import app.login.LoginCheck
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.isBookmarked
import com.pelneren.moss.common.model.event.EventModel
import detail.repo.DetailRepo
import events.VideoFavoriteState
import events.VideoFavoriteStateStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videostate.VideoStateItemDelegate

/** The favourite of a video as the more dialog runs it: the item's state, the store, the server. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class FavouriteTest {
    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(RuntimeEnvironment.getApplication())

    private fun feed(id: String) = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!

    private fun <T> Deferred<T>.settle(): T {
        DetailTestEnv.waitUntil { isCompleted }
        return getCompleted()
    }

    private fun storeOf(item: FeedDisplayItem): Pair<VideoFavoriteStateStore, VideoStateItemDelegate> {
        val video = VideoStateItemDelegate.from(item)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return VideoFavoriteStateStore().apply { bind(host, video.favoriteStateSource) } to video
    }

    private fun state(video: VideoStateItemDelegate): VideoFavoriteState = video.favoriteStateSource.value!!.state

    @Test
    fun aFavouriteIsKeptByTheServerAndCanBeUndone() {
        val (store, video) = storeOf(feed("7002").toDisplayItemAt())

        assertTrue(store.loadVideoState(LoginCheck(), EventDelegate<EventModel>()).settle().isSuccess)
        assertEquals(true, state(video).isFavorite)
        assertEquals(1L, state(video).favoriteCount)
        assertTrue(feed("7002").isBookmarked())

        assertTrue(store.loadFavoriteState(LoginCheck(), EventDelegate<EventModel>()).settle().isSuccess)
        assertEquals(false, state(video).isFavorite)
        assertEquals(false, feed("7002").isBookmarked())
    }

    @Test
    fun aFavouriteTheServerRefusesIsTakenBack() {
        val (store, video) = storeOf(Feed(commonInfo = CommonInfo(id = "7404", status = 2)).toDisplayItemAt())

        val result = store.loadVideoState(LoginCheck(), EventDelegate<EventModel>()).settle()

        assertTrue(result.isFailure)
        assertEquals(false, state(video).isFavorite)
    }
}
