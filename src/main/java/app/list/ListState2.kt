/*
 * Sealed hierarchy of list loading states, each with a label; its properties and functions test
 * which subtype a state is, and getTipText maps a load-more outcome to a localized tip string
 * through ResourceUtils.
 */
package app.list

import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

sealed class ListState2(open val label: String) {
    val isTextState: Boolean get() = this is TextState
    val isHeaderState: Boolean get() = this is LoadMoreAvailable
    val isFooterState: Boolean get() = this is FirstRefreshFailed
    val isHeader: Boolean get() = this is FirstRefreshSuccess
    val isErrorState: Boolean get() = this is LoadBefore
    val isEmptyState: Boolean get() = this is LoadBeforeFailed
    val isLoadingState: Boolean get() = this is LoadBeforeSuccess
    val isEndState: Boolean get() = this is LoadMore
    val isRetryState: Boolean get() = this is LoadMoreFailed
    val isSuccessState: Boolean get() = this is LoadMoreSuccess
    val isTipState: Boolean get() = this is LoadMoreExhausted
    val isRefresh: Boolean get() = this is RefreshState


    /**
     * When success is true, only LoadMoreSuccess and LoadMoreFailed get a string and every other
     * state gets an empty one; when false, every state gets the end-of-feed tip.
     */
    fun getTipText(success: Boolean): String {
        return if (success) {
            when (this) {
                is LoadMoreSuccess -> {
                    ResourceUtils.getString(R.string.list_load_success)
                }

                is LoadMoreFailed -> {
                    ResourceUtils.getString(R.string.list_load_failed)
                }

                else -> {
                    ""
                }
            }
        } else {
            ResourceUtils.getString(R.string.feed_end_tips)
        }
    }

    /** The first refresh of a list (a refresh that may be followed by load-more). */
    fun isInitial(): Boolean = this is LoadMoreAvailable

    fun isLoadMore(): Boolean = this is LoadMore

    fun isLoadBefore(): Boolean = this is LoadBefore

    /** A load-more request is running. */
    fun isLoading(): Boolean = this is LoadMore

    /** The last load-more request failed. */
    fun isError(): Boolean = this is LoadMoreFailed

    /**
     * True once a load-more request has ended either way; isError narrows this to the failed case.
     */
    fun isFinished(): Boolean {
        return this is LoadMoreSuccess || this is LoadMoreFailed
    }

    /**
     * Load-before results and the text states TipState and HintState, subclasses included, are the
     * ones that need a placeholder row.
     */
    fun isNeedPlaceHolder(): Boolean {
        return this is LoadBeforeSuccess || this is LoadBeforeFailed || this is TipState || this is HintState
    }

    fun isLastState(): Boolean {
        return this is LoadMoreExhausted
    }
}
