/*
 * Tracks the server-side processing of the user's media and exposes its progress as LiveData
 * through the PanelState interface. A successful login starts fetchProcessingData, which polls the
 * processing list in a loop; parseGroups turns each successful response into a cover URL, a
 * finished count, per-type stats and the batches to ask about next. Finished feeds pile up in
 * processedFeeds across polls, unique by id, until clearState empties them. Logout cancels the
 * poll and clears state, and markProcessedAssetsAsRead reports the finished ids to the server
 * before clearing.
 */
package notification.processing

import androidx.lifecycle.MutableLiveData
import annotations.ClaymoreServiceLoader
import app.account.AccountManager
import app.account.listener.LoginListener
import app.account.event.LoginSource
import app.account.event.LogoutSource
import app.common3.longOrDefault
import app.common3.setValueOrPost
import app.executor.AppDispatchers
import app.feed3.GetProcessingFeedsResp
import app.feed3.BatchInfo
import app.feed3.TipType
import app.network.response.isSuccessWithData
import app.panel.MediaItem
import app.mediatype.MediaType2
import app.panel.PanelState
import app.processing.ProcessingEvent
import app.wallet2.ConfigService
import app.wallet2.SubscribeFlag
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.video.Feed
import com.pelneren.moss.common.bean.video.FeedType
import com.pelneren.moss.common.bean.video.getStatusValue
import com.pelneren.moss.common.bean.video.isAudioFeed
import com.pelneren.moss.common.bean.video.isDownloadable
import com.pelneren.moss.common.bean.video.isSupportedByTool
import creator.repo.UgcRepo
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import status.FeedStatus

object ProcessingManager : PanelState {

    private val processingCount = MutableLiveData(0)

    private val fetchState = MutableLiveData(TipType.NONE)

    private val processingStats: MutableLiveData<List<MediaItem>> = MutableLiveData(emptyList())

    @Volatile
    private var processingGroups: List<BatchInfo> = emptyList()

    /**
     * Feeds seen with a status outside the in-progress set, unique by commonInfo.id. The
     * copy-on-write list can be read on the io dispatcher while parseGroups appends on main.
     */
    private val processedFeeds = CopyOnWriteArrayList<Feed>()

    /**
     * Only one poll loop runs at a time, because fetchProcessingData cancels this job before it
     * launches a new one.
     */
    private var processingJob: Job? = null

    private val coverUrl = MutableLiveData<String?>(null)

    init {
        AccountManager.addListener(object : LoginListener {
            override fun onLoginSucceeded(loginFrom: LoginSource, user: UserBean) {
                super.onLoginSucceeded(loginFrom, user)
                fetchProcessingData()
            }

            override fun onLogoutSucceeded(logoutFrom: LogoutSource, user: UserBean) {
                super.onLogoutSucceeded(logoutFrom, user)
                processingJob?.cancel()
                clearState()
            }
        })

        // When total credits pass 100 the tip returns to NONE, so the next successful poll can set
        // a tip again.
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData()
            .observeForever {
                if (it.totalCredits > 100) {
                    resetFetchState()
                }
            }
    }

    override fun markProcessedAssetsAsRead() {
        CoroutineScope(AppDispatchers.main()).launch {
            withContext(AppDispatchers.io()) {
                val processedAssetIds = processedFeeds.map { it.commonInfo.id }
                UgcRepo.markTasksRead(processedAssetIds)
            }
            // Runs on main only after the io call returns, so the ids sent are the ones cleared
            // here.
            clearState()
        }
    }

    override fun fetchProcessingData() {

        // When logged out, it returns at once and leaves any running job untouched.
        if (!AccountManager.isLoggedIn()) return

        processingJob?.cancel()
        processingJob = CoroutineScope(AppDispatchers.main()).launch {
            // Poll while the server reports assets still being processed
            while (isActive) {
                // Sends the batches still in progress from the last response. After clearState, or
                // on the first poll, this list is empty.
                val result = withContext(AppDispatchers.io()) { UgcRepo.queryProcessingList(processingGroups) }

                val payload = result?.payload
                // Posted on every pass, failures included, before the result is checked.
                EventBus.getDefault().post(ProcessingEvent(result.isSuccessWithData(), payload))

                if (result != null && result.isSuccess && payload != null) {
                    withContext(AppDispatchers.main()) {
                        processingGroups = payload.parseGroups()

                        // A tip is set only while the state is NONE, so a shown tip stays until
                        // resetFetchState. An unknown tipType maps to NONE.
                        if (getFetchState().value == TipType.NONE) {
                            val tipType = TipType.entries.firstOrNull { type ->
                                type.value == payload.tipType
                            }
                            getFetchState().value = tipType ?: TipType.NONE
                        }
                    }

                    // cycleTime is in seconds. Zero, negative or missing values fall back to 10,
                    // so a cycleTime of 3 waits 3000 ms.
                    delay(TimeUnit.SECONDS.toMillis(payload.cycleTime.takeIf { it > 0 }.longOrDefault(10L)))

                    // The loop stops after the wait once the server reports nothing processing.
                    if (!payload.processing) {
                        break
                    }
                } else if (payload != null) {
                    // An unsuccessful result with a payload goes round again at once, with no
                    // delay, while processing is true. A missing result or payload ends polling.
                    if (payload.processing) {
                        continue
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
        }
    }

    override fun getProcessingCount(): MutableLiveData<Int> {
        return processingCount
    }

    fun getFetchState(): MutableLiveData<TipType> {
        return fetchState
    }

    fun resetFetchState() {
        getFetchState().value = TipType.NONE
    }

    override fun getCoverUrl(): MutableLiveData<String?> {
        return coverUrl
    }

    override fun getProcessingStats(): MutableLiveData<List<MediaItem>> {
        return processingStats
    }

    /**
     * Resets everything except fetchState and processingJob. It uses value, so it must run on the
     * main thread.
     */
    fun clearState() {
        processedFeeds.clear()
        getProcessingCount().value = 0
        processingGroups = emptyList()
        getProcessingStats().value = emptyList()
        getCoverUrl().value = null
    }

    private fun GetProcessingFeedsResp.parseGroups(): List<BatchInfo> {
        // 更新封面
        val newCoverUrl =
            batchFeeds.flatMap { it.feeds }.lastOrNull()?.feedCoverInfo?.coverURL
        // An empty or missing URL keeps the previous cover. The cover comes from the last feed of
        // the last batch.
        if (!newCoverUrl.isNullOrEmpty()) {
            getCoverUrl().value = newCoverUrl
        }

        // Each finished feed not yet stored is appended. The fold is true only if one of those new
        // feeds has a triggering FeedType, so SubscribeFlag fires on the poll that first sees such
        // a feed.
        val needSubscribe = batchFeeds.flatMap {
            it.feeds
        }.fold(false) { acc, batchFeed ->
            if (batchFeed.getStatusValue() !in FeedStatus.inProgressStatuses()) {
                val isNotExist = processedFeeds.none { it.commonInfo.id == batchFeed.commonInfo.id }
                if (isNotExist) {
                    processedFeeds.add(batchFeed)
                    acc || FeedType.entries.firstOrNull { it.value == batchFeed.feedType }?.isTriggering == true
                } else acc
            } else acc
        }

        if (needSubscribe) {
            EventBus.getDefault().post(SubscribeFlag(true))
        }

        // 更新进度
        getProcessingCount().value = processedFeeds.size

        // The three types are counted over the union of stored and current feeds.
        var videoCount = 0
        var videoProcessingCount = 0
        var imageCount = 0
        var imageProcessingCount = 0
        var audioCount = 0
        var audioProcessingCount = 0

        // distinctBy keeps the first match, so a stored copy from processedFeeds wins over the
        // fresh one with the same id.
        ArrayList<Feed>(processedFeeds).apply {
            addAll(batchFeeds.flatMap { it.feeds })
        }.distinctBy {
            it.commonInfo.id
        }.forEach { feed ->
            val isVideo = feed.isDownloadable()
            val isImage = feed.isSupportedByTool()
            val isAudio = feed.isAudioFeed()

            // Types are checked in order, so a downloadable feed counts as video even if it also
            // fits image or audio. A feed matching none is not counted.
            if (isVideo) {
                videoCount++
            } else if (isImage) {
                imageCount++
            } else if (isAudio) {
                audioCount++
            }

            // The ...ProcessingCount values count feeds outside the in-progress set. For example,
            // two videos with one finished give MediaItem(Video, 2, 1).
            if (feed.getStatusValue() !in FeedStatus.inProgressStatuses()) {
                if (isVideo) {
                    videoProcessingCount++
                } else if (isImage) {
                    imageProcessingCount++
                } else if (isAudio) {
                    audioProcessingCount++
                }
            }
        }

        getProcessingStats().setValueOrPost(
            listOf(
                MediaItem(MediaType2.Video, videoCount, videoProcessingCount),
                MediaItem(MediaType2.Image, imageCount, imageProcessingCount),
                MediaItem(MediaType2.Audio, audioCount, audioProcessingCount)
            )
        )

        // Only batches with at least one feed still in progress are queried next. When all are
        // finished, this returns an empty list.
        return batchFeeds.filter { batchfeed ->
            batchfeed.feeds.any { it.getStatusValue() in FeedStatus.inProgressStatuses() }
        }.map { batch ->
            BatchInfo(batchID = batch.batchID, batchType = batch.feedType)
        }
    }
}
