/*
 * Checks that broadcasting a new like state through the state pool reaches every registered
 * container showing the same list item and leaves the others alone. Each Row registers itself with
 * the pool when built and holds a live state wrapper for its item. The test calls broadcast,
 * drains the main looper so the posted updates land, and then reads each row's wrapper. The rows
 * are removed from the pool at the end, because the pool is a shared object.
 */
package app.welledor

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.list.ListItem
import app.ui.state.ModelContainer
import app.ui.state.StateContext
import app.ui.state.StateHelper.applyStateText
import app.ui.state.StateWrapper
import com.pelneren.moss.welledor.container.SimpleModelContainer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatePoolTest {

    /**
     * A minimal list item: id and key identify it, and liked is the state that broadcast changes.
     */
    private data class Like(override val id: Long, val key: String, val liked: Boolean) : ListItem {
        override fun itemKey(): String = key
    }

    /** A list row that keeps its like state source in its container, as the feed's items do. */
    private class Row(val item: Like) : ModelContainer by SimpleModelContainer(), ListItem {
        override val id: Long get() = item.id
        override fun itemKey(): String = item.key
        /**
         * The wrapper starts with the item both as its state and as its context's old state,
         * tagged "like".
         */
        val like = MutableLiveData(StateWrapper(item, StateContext(item, true, true), "like"))

        init {
            applyStateText(like)
            // Rows register as they are built, so a test must remove them afterwards.
            StatePool.addModel(this)
        }
    }

    @Test
    fun broadcastReachesEveryRowOfTheSameItemAndNoOther() {
        // Two rows hold item 1 with key v1, as a feed and a detail page would, and a third holds
        // another item.
        val feedRow = Row(Like(1, "v1", false))
        val detailRow = Row(Like(1, "v1", false))
        val otherRow = Row(Like(2, "v2", false))
        val liked = Like(1, "v1", true)

        // broadcast suspends, so it runs in runBlocking; the idle below then delivers the live
        // data updates it posted.
        runBlocking { StatePool.broadcast(feedRow.item, liked, true, "like") }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, feedRow.like.value!!.state.liked)
        assertEquals(true, detailRow.like.value!!.state.liked)
        assertEquals(true, detailRow.like.value!!.stateContext.settled)
        // The detail row's old state is the very instance passed as the broadcast's source,
        // feedRow.item, not its own equal copy.
        assertSame(feedRow.item, detailRow.like.value!!.stateContext.oldState)
        assertEquals(false, otherRow.like.value!!.state.liked)
        // Removed so the pool keeps no rows from this test.
        listOf(feedRow, detailRow, otherRow).forEach { StatePool.removeModel(it) }
    }
}
