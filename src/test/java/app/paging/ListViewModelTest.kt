/*
 * Tests ListViewModel's paging through RowsViewModel. That subclass answers fetchPage from a queue
 * where a null entry throws an IOException, turns each page item into a Row, and keeps its rows in
 * a plain list. A refresh replaces the rows and load-more appends them after dropping ids already
 * present. settle idles the main looper until the view model's load job clears. The tests cover
 * paging to the last page, a failed first refresh retried from the network error state, and a
 * failed load-more retried from the footer.
 */
package app.paging

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.common3.ActivityTracker
import app.list.FirstRefreshFailed
import app.list.LabelState
import app.list.ListItem
import app.list.LoadMoreFailed
import app.list.PageData
import app.ui.multitype.LoadMoreItemBinder
import app.ui.multitype.NoMoreItemsBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListViewModelTest {

    /**
     * As a data class, a Row compares equal by id alone, which is all the tests compare.
     */
    private data class Row(override val id: Long) : ListItem

    /** A list over a queue of server answers; a null answer fails the request. */
    private class RowsViewModel(private val answers: ArrayDeque<PageData?>) : ListViewModel() {
        /**
         * Both flags are on, so the base class keeps requesting pages and, in these tests, ends
         * the last page with the no-more footer.
         */
        override val loadMoreEnabled = true
        override val showNoMore = true
        val rows = mutableListOf<ListItem>()

        override fun submitRefreshedItems(items: List<ListItem>) {
            rows.clear(); rows.addAll(items)
        }

        override fun appendLoadMoreItems(items: List<ListItem>) {
            rows.addAll(items)
        }

        /**
         * Each page item is cast to Long. The queued pages only carry Longs; any other type would
         * throw ClassCastException.
         */
        override suspend fun processLoadResult(pageData: PageData, loadType: LabelState): List<ListItem> =
            pageData.items.map { Row(it as Long) }

        /**
         * Items whose id is already in rows are dropped. With rows 1 and 2, a page of 2 and 3 adds
         * only 3.
         */
        override fun filterLoadedItems(items: List<ListItem>) = items.filter { new -> rows.none { it.id == new.id } }

        override fun insertLoadBeforeItems(items: List<ListItem>) {
            rows.addAll(0, items)
        }

        /**
         * removeFirst throws NoSuchElementException on an empty queue, so every fetch a test
         * triggers needs a queued answer.
         */
        override suspend fun fetchPage(loadType: LabelState, forceRefresh: Boolean, params: Bundle?): PageData =
            answers.removeFirst() ?: throw java.io.IOException("offline")
    }

    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        ActivityTracker.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * Up to 200 rounds of idling plus a 5 ms sleep, about a second of real time, returning as soon
     * as loadJob is null. If the job never clears, it idles once more and returns without failing.
     */
    private fun settle(vm: ListViewModel) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.loadJob == null) return
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadMoreAppendsPagesUntilTheLastThenAddsTheNoMoreFooter() {
        val vm = RowsViewModel(ArrayDeque(listOf(
            PageData(success = true, hasMore = true, items = listOf(1L, 2L)),
            PageData(success = true, hasMore = false, items = listOf(2L, 3L)),
        )))
        vm.refresh(true)
        settle(vm)
        assertEquals(listOf(1L, 2L), vm.rows.map { it.id })
        assertTrue(vm.state.value is MessageState)
        assertEquals(true, vm.hasNextPage.value)

        vm.onLoadMoreRequest()
        settle(vm)
        // The repeated row is dropped and the last page ends with the no-more footer.
        assertEquals(listOf(1L, 2L, 3L), vm.rows.take(3).map { it.id })
        assertTrue(vm.rows.last() is NoMoreItemsBinder.NoMoreItemsItem)
        assertEquals(false, vm.hasNextPage.value)

        // Past the last page a scroll to the end starts no request.
        vm.onLoadMoreRequest()
        settle(vm)
        // Four rows remain, 1, 2, 3 and the footer; the extra load-more request added nothing.
        assertEquals(4, vm.rows.size)
    }

    @Test
    fun aFailedFirstRefreshShowsTheNetworkErrorWhoseRetryRefreshes() {
        val vm = RowsViewModel(ArrayDeque(listOf(null, PageData(success = true, hasMore = false, items = listOf(7L)))))
        vm.refresh(true)
        settle(vm)
        // The first queued answer is null, so the first refresh throws and lands in the
        // first-refresh-failed state.
        assertSame(FirstRefreshFailed.INSTANCE, vm.loadState.value)
        val error = vm.state.value as NetworkErrorState
        assertTrue(error.refreshable)

        // onRefresh starts a refresh that takes the second answer, a last page holding 7, so 7
        // comes first and the footer last.
        error.onRefresh()
        settle(vm)
        assertEquals(7L, vm.rows.first().id)
        assertTrue(vm.rows.last() is NoMoreItemsBinder.NoMoreItemsItem)
        assertTrue(vm.state.value is MessageState)
    }

    @Test
    fun aFailedLoadMoreShowsRetryOnTheFooterAndTheRetryLoadsThePage() {
        val vm = RowsViewModel(ArrayDeque(listOf(
            PageData(success = true, hasMore = true, items = listOf(1L)),
            null,
            PageData(success = true, hasMore = true, items = listOf(2L)),
        )))
        vm.refresh(true)
        settle(vm)

        // The footer binder's retry calls vm.retryLoadMore, and the footer item shares
        // vm.loadState, so the bound view follows the view model's load state.
        val binder = LoadMoreItemBinder(onLoadMore = vm::retryLoadMore)
        val holder = binder.createViewHolder(LayoutInflater.from(activity), FrameLayout(activity))
        val footer = LoadMoreItemBinder.LoadMoreItem().also { it.state = vm.loadState }
        activity.setContentView(holder.itemView)
        binder.bindItem(holder, footer)
        // executePendingBindings applies the data binding now rather than on a later frame.
        holder.binding.executePendingBindings()

        vm.onLoadMoreRequest()
        settle(vm)
        // The second queued answer is null, so this load-more fails.
        assertSame(LoadMoreFailed.INSTANCE, vm.loadState.value)
        // The extra idle lets the state change reach the footer's text and clickability before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(com.pelneren.moss.common.util.R.string.network_error_retry), holder.binding.loadingText.text.toString())
        assertTrue(holder.binding.root.isClickable)

        holder.binding.root.performClick()
        settle(vm)
        assertEquals(listOf(1L, 2L), vm.rows.map { it.id })
        // After the retry loads page 2, the footer is no longer clickable.
        assertFalse(holder.binding.root.isClickable)
    }
}
