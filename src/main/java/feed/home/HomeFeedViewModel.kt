/*
 * Holds home feed screen state as LiveData derived from shared sources: equity from ConfigService,
 * login state from AccountManager, and search placeholders and the tool list from the
 * repositories. Derived values such as the credits text, the upgrade label and the tool block
 * recompute whenever their source emits. loggedIn is kept current by a login listener that is
 * registered in init and removed in onCleared. A VideoCreateEvent asks the creator panel to fetch
 * processing data again, and publishCachedTools can seed the tool list from cache.
 */
package feed.home

import app.account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import appenv.AppContext
import app.account.event.LoginSource
import app.account.event.LogoutSource
import feed.home.binder.ToolBlockBinder
import feed.home.binder.ToolCardBinder
import annotations.ClaymoreServiceLoader
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.home.GetToolListResp
import com.pelneren.moss.common.bean.home.SearchPlaceholder
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.util.ResourceUtils
import app.common3.getGson
import app.common3.mergeTwoWithFlag
import app.config3.KingkongEntryBean
import creatorpanel.CreatorPanel
import org.greenrobot.eventbus.Subscribe
import app.processing.VideoCreateEvent
import app.feed.FeedProgressViewModel
import app.account.listener.LoginListener
import app.mediatype.MediaType2
import org.greenrobot.eventbus.ThreadMode
import app.paging.StatefulViewModel
import feed.home.repo.HomeRepo
import feed.home.repo.ToolListRepository
import app.wallet2.ConfigService

class HomeFeedViewModel : StatefulViewModel() {
    /**
     * Equity LiveData from the first ConfigService implementation; the credits text and the
     * upgrade label are both derived from it.
     */
    val userEquity: MutableLiveData<UserEquityData> =
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).getEquityLiveData()
    private val _equityText: LiveData<String?> =
        userEquity.map { value ->
            extractEquityText(value)
        }

    val equityText: LiveData<String?>
        get() = this._equityText

    // Kingkong entries from the settings service
    val settingItems: List<KingkongEntryBean> = this.loadSettingItems()

    /**
     * Starts as an empty string and recomputes from equity and login state; a null from
     * resolveUpgradeText becomes an empty string.
     */
    val upgradeText: MediatorLiveData<String> =
        MediatorLiveData<String>("").mergeTwoWithFlag(
            this.userEquity,
            AccountManager.getLoginState()
        ) { equity: UserEquityData?, loginState: Boolean? ->
            resolveUpgradeText(equity, loginState).orEmpty()
        }

    /**
     * Seeded with the current login state; the listener below changes it through postValue, so
     * updates reach observers on the main thread on a later turn.
     */
    val loggedIn: MutableLiveData<Boolean> =
        MutableLiveData(AccountManager.isLoggedIn())
    val toolsEnabled: MutableLiveData<Boolean> =
        MutableLiveData(HomeRepo.showCreditRedDot)
    val loading2: MutableLiveData<Boolean> = MutableLiveData(false)
    val currentIndex: MutableLiveData<Int> = MutableLiveData(0)
    val bannerCount: MutableLiveData<Int> = MutableLiveData(0)
    val scrollProgress: MutableLiveData<Float> = MutableLiveData(0.0f)
    val searchPlaceholderText: LiveData<String> =
        HomeRepo.searchPlaceholders.map { list ->
            firstPlaceholderText(list)
        }

    /**
     * Null until the tool list holds a response; each new response is rebuilt into a block of at
     * most MAX_TOOL_COUNT cards.
     */
    val toolBlockState: LiveData<ToolBlockBinder.Item?> =
        ToolListRepository.toolListLiveData.map { resp ->
            toToolBlockState(this, resp)
        }

    private val loginListener: LoginListener = object : LoginListener {
        override fun onLogin(loginFrom: LoginSource, user: UserBean) {
            loggedIn.postValue(true)
        }
        override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
            loggedIn.postValue(false)
        }
    }

    /**
     * Undone by removeListener in onCleared.
     */
    init {
        AccountManager.addListener(loginListener)
    }

    val videoCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Video)
    val imageCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Image)
    val audioCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Audio)

    // The progress float (HomeFloatViewDelegate) reads the three categories under these names.
    fun videoProgress() = videoCategory
    fun imageProgress() = imageCategory
    fun audioProgress() = audioCategory

    /**
     * True when no equity has arrived yet or its privilegeType is 0; any other privilegeType gives
     * false.
     */
    fun needsUpgrade(): Boolean {
        return (userEquity.value != null && (userEquity.value?.privilegeType == 0))
                || userEquity.value == null
    }

    fun loadSettingItems(): List<KingkongEntryBean> {
        return ClaymoreServiceLoader.loadFirst(SettingApi::class.java).getHomeEntries()
    }

    /**
     * Setting value directly must happen on the main thread; a null cache leaves the current list,
     * and so the current tool block, untouched.
     */
    fun publishCachedTools() {
        val cached: GetToolListResp? = ToolListRepository.loadCachedToolList()
        if (cached != null) {
            ToolListRepository.toolListLiveData.value = cached
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onCleared() {
        AccountManager.removeListener(loginListener)
        super.onCleared()
    }

    /**
     * Runs on the main thread, and each video creation event fetches processing data again through
     * the creator panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        refreshToolBlock()
    }

    fun refreshToolBlock() {
        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        creatorPanel.processingTracker().fetchProcessingData()
    }

    /**
     * Keeps the first six entries, so nine entries give six cards; the section's feeds come from
     * the same six entries in the same order, so cards and feeds line up.
     */
    fun buildToolBlock(resp: GetToolListResp): ToolBlockBinder.Item {
        val entries = ToolListRepository.toEntries(resp).take(MAX_TOOL_COUNT)

        val vLists = entries.map { e ->
            ToolCardBinder.Item(
                feed = e.feed,
                schema = e.schema,
                staticCoverUrl = e.staticCoverUrl,
                animatedCoverUrl = e.animatedCoverUrl
            )
        }

        val toolSection = FeedSection(
            id = TOOL_BLOCK_KEY,
            tabName = ResourceUtils.getStringRes(R.string.ai_tools_page_title), // 模块名称
            feeds = entries.map { it.feed },
        )
        // The new-badge flag is read from the settings service on every rebuild, not cached.
        val showNewBadge = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .getAppSetting()
            .getUITextConfig()
            .isShowToolBlockNewBadgeValue()
        return ToolBlockBinder.Item(
            toolSection,
            vLists,
            showNewBadge,
        )
    }

    /**
     * The subclass captures the generic List<KingkongEntryBean> type, so Gson builds elements of
     * the right class instead of raw maps.
     */
    class ToolListTypeToken : TypeToken<List<KingkongEntryBean>>()

    companion object {
        const val TAG = "HomeFeedViewModel"
        const val MAX_TOOL_COUNT = 6
        const val TOOL_BLOCK_KEY = "tool_block"
        const val DEBUG_REPOSITORY_NAME = "DebugRepository"
        const val KINGKONG_ENTRIES_JSON_KEY = "kingkongEntriesJson"

        private fun extractEquityText(equity: UserEquityData): String? {
            return equity.getTotalCreditsText()
        }

        /**
         * Gson throws JsonSyntaxException on malformed input.
         */
        fun parseJsonList(json: String): List<KingkongEntryBean>? {
            val gson = getGson()
            val type2 = ToolListTypeToken().type
            return gson.fromJson<List<KingkongEntryBean>>(json, type2) as List<KingkongEntryBean>?
        }

        /**
         * A null or empty list gives an empty string; otherwise the result is the first entry's
         * word.
         */
        private fun firstPlaceholderText(list: List<SearchPlaceholder>?): String {
            val firstPlaceholder = list?.firstOrNull()
            return firstPlaceholder?.word ?: ""
        }

        /**
         * Returns the configured entry title if it is set and now falls inside its window;
         * otherwise memberText, for a logged-in user with non-empty memberText and a privilegeType
         * other than 0; otherwise the default upgrade string.
         */
        private fun resolveUpgradeText(equity: UserEquityData?, loginState: Boolean?): String? {
            // 1. 运营明确配置优先显示
            val uiTextConfig = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                .getAppSetting().getUITextConfig()
            if (!uiTextConfig.getHomeSubscribeEntryTitleValue().isNullOrEmpty()) {
                // Start and end are multiplied by 1000 before comparison with currentTimeMillis,
                // so they count as seconds; start 100 and end 200 open a window from 100000 to
                // 200000 ms, with both ends exclusive.
                if (uiTextConfig.getStartTimeValue() * 1000 < System.currentTimeMillis()
                    && uiTextConfig.getEndTimeValue() * 1000 > System.currentTimeMillis()
                ) {
                    return uiTextConfig.getHomeSubscribeEntryTitleValue()
                }
            }

            // 2. 用户等级文案
            if (loginState == true) {
                // A logged-in user whose equity has not arrived has a null memberText and falls
                // through to the default string.
                if (!equity?.memberText.isNullOrEmpty() && equity?.privilegeType != 0) {
                    return equity?.memberText ?: ResourceUtils.getStringRes(R.string.app_home_upgrade)
                }
                return ResourceUtils.getStringRes(R.string.app_home_upgrade)
            }
            return ResourceUtils.getStringRes(R.string.app_home_upgrade)
        }

        /**
         * A null response stays null; otherwise the item comes from buildToolBlock on the given
         * ViewModel.
         */
        private fun toToolBlockState(
            viewModel: HomeFeedViewModel,
            resp: GetToolListResp?
        ): ToolBlockBinder.Item? {
            return resp?.let { viewModel.buildToolBlock(it) }
        }
    }
}
