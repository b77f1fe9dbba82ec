/*
 * Sealed view-state base holding LoadConfig, a set of default values, and helpers that each test
 * whether this state is one particular state class.
 */
package app.paging

import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ResourceUtils

sealed class ViewState {

    class LoadConfig(
        val initialCount: Int = 0,
        val backgroundColor: Int = ResourceUtils.getColor(R.color.transparent),
        val contentTopMargin: Int = -1,
        val timeoutMillis: Long = 500,
        val delayMillis: Long = 500
    )

    fun isReady() = this is NoContentState

    fun isFailure() = this is NetworkErrorState

    fun isRefreshing() = this is LoadingState

    fun isIdle() = this is MessageState

}
