package detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.analytics3.EventDelegate
import app.feed3.toDisplayItemAt
import app.login.LoginCheck
import com.pelneren.moss.common.bean.video.CommonInfo
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.model.event.EventModel
import detail.repo.DetailRepo
import interceptor.VideoLikeStore
import interceptor.toLikeState
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoLikeTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = DetailTestEnv.end()

    @Before
    fun setUp() = DetailTestEnv.start(app)

    private fun likeOf(id: String) = DetailRepo.getFeedDetail(id, null)!!.requireData().feed!!.like

    private fun like(item: FeedDisplayItem) =
        MutableLiveData(item.toLikeState()).also { source ->
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            VideoLikeStore().apply { bind(host, source) }.like(LoginCheck(), EventDelegate<EventModel>())
            DetailTestEnv.waitUntil { source.value!!.stateContext.settled }
        }

    @Test
    fun aLikeCountsAndTheServerKeepsIt() {
        val before = likeOf("7001")
        val source = like(DetailRepo.getFeedDetail("7001", null)!!.requireData().feed!!.toDisplayItemAt())

        assertEquals(true, source.value!!.state.isLike)
        assertEquals(before.likes + 1, source.value!!.state.likeCount)
        assertEquals(1L, likeOf("7001").likeStatus)
        assertEquals(before.likes + 1, likeOf("7001").likes)
    }

    @Test
    fun aLikeTheServerRefusesIsTakenBack() {
        val source = like(Feed(commonInfo = CommonInfo(id = "7404", status = 2)).toDisplayItemAt())

        assertEquals(false, source.value!!.state.isLike)
        assertEquals(0L, source.value!!.state.likeCount)
    }
}
