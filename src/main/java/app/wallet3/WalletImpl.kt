/*
 * Holds three pieces of state behind GenerationState: a seconds countdown, the result of a
 * prefetch request and the current discount item. select() starts a countdown on the shared scope.
 * cancel() pauses it by cancelling the job but keeps the remaining value. retry() resumes from
 * that value, with countdownStarted marking the paused state in between. reset() maps the
 * WalletRepo.prefetch result into Success or Failed, and showConfirmDialog hands its arguments to
 * RecommendSubscribePage.
 */
package app.wallet3

import androidx.compose.runtime.Composable
import app.bean.wallet.ValidateAppDiscountCodeResp
import app.generation.GenerationState
import app.generation.WalletState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import wallet.repo.WalletRepo
import wallet.ui.RecommendSubscribePage

class WalletImpl : GenerationState {

    /**
     * The SupervisorJob keeps one failed child from cancelling the scope, so later countdowns and
     * prefetches can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var countdownJob: Job? = null

    // 倒计时剩余秒数，-1 表示倒计时已结束
    private val remainingSeconds = MutableStateFlow(-1)
    override val progress: StateFlow<Int> = remainingSeconds.asStateFlow()

    // 预请求接口的获取状态
    private val _subscribeState = MutableStateFlow<WalletState>(WalletState.Idle)
    override val events: StateFlow<WalletState> = _subscribeState.asStateFlow()

    // 当前展示项
    private val templateState = MutableStateFlow<ValidateAppDiscountCodeResp?>(null)
    /**
     * showItem(null) clears the state, but collectors skip nulls and keep the last non-null item.
     */
    override val items: Flow<ValidateAppDiscountCodeResp> = templateState.filterNotNull()

    /**
     * Set only by cancel() and cleared by retry() or select(), so a pause happens once and retry()
     * acts only after one.
     */
    private var countdownStarted = false

    // 暂停倒计时：取消当前任务，剩余秒数保留在 remainingSeconds 中，由 retry() 恢复
    override fun cancel() {
        if (countdownStarted) return
        val seconds = remainingSeconds.value
        // A value of -1 means the countdown has finished, so there is nothing to pause.
        if (seconds < 0) return
        countdownStarted = true
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun reset() {
        // 正在请求时不重复发起
        if (_subscribeState.value is WalletState.Loading) return
        _subscribeState.value = WalletState.Loading
        scope.launch {
            try {
                val subtitle = WalletRepo.prefetch()
                // An empty prefetch result counts as failure, so Success always carries a
                // non-empty value.
                _subscribeState.value = if (subtitle.isNotEmpty()) {
                    WalletState.Success(subtitle)
                } else {
                    WalletState.Failed
                }
            } catch (e: Exception) {
                _subscribeState.value = WalletState.Failed
            }
        }
    }

    override fun retry() {
        if (!countdownStarted) return
        countdownStarted = false

        val seconds = remainingSeconds.value
        // For example, if the countdown was paused at 0, it goes to the -1 finished marker instead
        // of launching an empty loop.
        if (seconds <= 0) {
            remainingSeconds.value = -1
            return
        }

        // 从 remainingSeconds 恢复未走完的倒计时
        startCountdownJob(seconds)
    }

    override fun select(seconds: Int) {
        // The old job is cancelled first so that two loops never both write remainingSeconds.
        countdownJob?.cancel()
        countdownStarted = false
        remainingSeconds.value = seconds
        startCountdownJob(seconds)
    }

    private fun startCountdownJob(seconds: Int) {
        countdownJob = scope.launch {
            var current = seconds
            // For example, select(3) emits 3, then 2, 1 and 0 one second apart, then -1; a value
            // of zero or less skips straight to -1.
            while (current > 0) {
                kotlinx.coroutines.delay(1000)
                current--
                remainingSeconds.value = current
            }
            remainingSeconds.value = -1
        }
    }

    override fun showItem(item: ValidateAppDiscountCodeResp?) {
        templateState.value = item
    }

    @Composable
    override fun showConfirmDialog(
        onDismiss: () -> Unit,
        entrySource: String,
        templateCover: String,
        templateAnimatedCover: String,
        credits: Int,
    ) {
        RecommendSubscribePage(
            onDismiss,
            entrySource,
            templateCover,
            templateAnimatedCover,
            credits,
        )
    }
}
