package feed.home

import app.account.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import appenv.AppContext
import appenv.getAppString
import app.account.event.LoginSource
import app.account.event.LogoutSource
import binder.ToolBlockBinder
import binder.ToolCardBinder
import annotations.ClaymoreServiceLoader
import com.google.gson.reflect.TypeToken
import com.pelneren.moss.business.feed.impl.R
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.common.bean.home.GetToolListResp
import com.pelneren.moss.common.bean.home.SearchPlaceholder
import com.pelneren.moss.common.bean.user.UserBean
import com.pelneren.moss.common.bean.video.FeedSection
import com.pelneren.moss.common.bean.wallet.UserEquityData
import com.pelneren.moss.common.util.getStringRes
import com.pelneren.moss.common.util.isNotEmptyText
import common.getGson
import common.mergeTwoWithFlagDefault
import app.config3.KingkongEntryBean
import creatorpanel.CreatorPanel
import dw.m_2
import app.processing.VideoCreateEvent
import app.feed.FeedProgressViewModel
import kotlin.collections.S_2
import app.account.listener.LoginListener
import media.MediaType2
import org.greenrobot.eventbus.ThreadMode
import app.paging.StatefulViewModel
import feed.home.repo.HomeRepo
import feed.home.repo.ToolListRepository
import section.FeedType
import app.wallet2.ConfigService

class HomeFeedViewModel : StatefulViewModel() {
    val userEquity: MutableLiveData<UserEquityData> =
        ClaymoreServiceLoader.loadFirst(ConfigService::class.java).equityLiveData()
    private val _equityText: LiveData<String?> =
        userEquity.map { value ->
            extractEquityText(value)
        }

    val equityText: LiveData<String?>
        get() = this._equityText

    // Kingkong entries from the settings service
    val settingItems: List<KingkongEntryBean> = this.loadSettingItems()

    /**
     * Recomputed whenever either equity or login state changes; starts as an empty string until
     * the first merge result.
     */
    val upgradeText: MediatorLiveData<String> =
        MediatorLiveData<String>("").mergeTwoWithFlagDefault(
            this.userEquity,
            AccountManager.instance.loginState
        ) { equity: UserEquityData?, loginState: Boolean? ->
            resolveUpgradeText(equity, loginState)
        }

    val loggedIn: MutableLiveData<Boolean> =
        MutableLiveData(AppContext.instance.accountState().isLoggedIn())
    val toolsEnabled: MutableLiveData<Boolean> =
        MutableLiveData(HomeRepo.instance.getShowCreditRedDot2())
    val loading2: MutableLiveData<Boolean> = MutableLiveData(false)
    val currentIndex: MutableLiveData<Int> = MutableLiveData(0)
    val bannerCount: MutableLiveData<Int> = MutableLiveData(0)
    val scrollProgress: MutableLiveData<Float> = MutableLiveData(0.0f)
    val searchPlaceholderText: LiveData<String> =
        HomeRepo.instance.searchPlaceholders.map { list ->
            firstPlaceholderText(list)
        }

    val toolBlockState: LiveData<ToolBlockBinder.ToolBlockItem?> =
        ToolListRepository.toolListLiveData.map { resp ->
            toToolBlockState(this, resp)
        }

    /**
     * Keeps loggedIn in step with account events after its initial value is read from the account
     * state.
     */
    init {
        AccountManager.instance.addListener(object : LoginListener {
            override fun onLogin(loginFrom: LoginSource, user: UserBean) {
                loggedIn.o(true)
            }
            override fun onLogout(logoutFrom: LogoutSource, user: UserBean) {
                loggedIn.o(false)
            }
        })
    }

    val videoCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Video)
    val imageCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Image)
    val audioCategory: FeedProgressViewModel =
        FeedProgressViewModel(MediaType2.Audio)

    fun needsUpgrade(): Boolean {
        // True when no equity has arrived yet or privilegeType is 0, so a missing value is treated
        // the same as a free tier.
        return (userEquity.value != null && (userEquity.value?.privilegeType == 0))
                || userEquity.value == null
    }

    fun loadSettingItems(): List<KingkongEntryBean> {
        return ClaymoreServiceLoader.loadFirst(SettingApi::class.java).kingkongEntries()
    }

    /**
     * Publishes only when a cached response exists; with no cache the live data keeps its current
     * value and toolBlockState stays unchanged.
     */
    fun publishCachedTools() {
        val cached: GetToolListResp? = ToolListRepository.cachedToolList()
        if (cached != null) {
            ToolListRepository.toolListLiveData.o(cached)
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    @m_2(threadMode = ThreadMode.MAIN)
    fun onVideoCreateEvent(event: VideoCreateEvent) {
        refreshToolBlock()
    }

    fun refreshToolBlock() {
        val creatorPanel = ClaymoreServiceLoader.loadFirst(CreatorPanel::class.java)
        creatorPanel.taskManager().refresh()
    }

    fun buildToolBlock(resp: GetToolListResp): ToolBlockBinder.ToolBlockItem {
        // At most MAX_TOOL_COUNT entries are shown; the same trimmed list feeds both the cards and
        // the section's videos, so they stay the same length and order.
        val entries = S_2.O5(ToolListRepository.toEntries(resp), MAX_TOOL_COUNT)

        val vLists = entries.map { e ->
            ToolCardBinder.ToolCardItem(
                feedValue = e.feedValue,
                schemaValue = e.schemaValue,
                staticCoverUrlValue = e.staticCoverUrlValue,
                animatedCoverUrlValue = e.animatedCoverUrlValue
            )
        }

        val toolSection = FeedSection(
            key = TOOL_BLOCK_KEY,
            feedType = FeedType.ToolBlock.code,
            name = getAppString(R.string.ai_tools_page_title), // 模块名称
            videos = entries.map { it.feedValue },
        )
        val showNewBadge = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
            .settingConfig()
            .getUITextConfig()
            .showToolBlockNewBadgeValue
        return ToolBlockBinder.ToolBlockItem(
            toolSection,
            vLists,
            showNewBadge,
        )
    }

    class ToolListTypeToken : TypeToken<List<KingkongEntryBean>>()

    companion object {
        const val TAG = "HomeFeedViewModel"
        const val MAX_TOOL_COUNT = 6
        const val TOOL_BLOCK_KEY = "tool_block"
        const val DEBUG_REPOSITORY_NAME = "DebugRepository"
        const val KINGKONG_ENTRIES_JSON_KEY = "kingkongEntriesJson"

        private fun extractEquityText(equity: UserEquityData): String? {
            return equity.totalCreditsText
        }

        fun parseJsonList(json: String): List<KingkongEntryBean>? {
            val gson = getGson()
            val type2 = ToolListTypeToken().type
            return gson.s(json, type2) as List<KingkongEntryBean>?
        }

        private fun firstPlaceholderText(list: List<SearchPlaceholder>?): String {
            // Empty string when the list is null or yields no first element.
            val firstPlaceholder = list?.let { S_2.L2(it) }
            return firstPlaceholder?.text ?: ""
        }

        private fun resolveUpgradeText(equity: UserEquityData?, loginState: Boolean?): String? {
            // 1. 运营明确配置优先显示
            val uiTextConfig = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
                .settingConfig().getUITextConfig()
            if (isNotEmptyText(uiTextConfig.homeSubscribeEntryTitleValue)) {
                // Start and end times are in seconds and are scaled to milliseconds before
                // comparing with the clock; an operator title shows only strictly inside that
                // window.
                if (uiTextConfig.startTimeValue * 1000 < System.currentTimeMillis()
                    && uiTextConfig.endTimeValue * 1000 > System.currentTimeMillis()
                ) {
                    return uiTextConfig.homeSubscribeEntryTitleValue
                }
            }

            // 2. 用户等级文案
            if (loginState == true) {
                // A member text is used only for a logged-in user whose privilegeType is not 0;
                // otherwise, and when logged out, the default upgrade string is returned.
                if (isNotEmptyText(equity?.memberText) && equity?.privilegeType != 0) {
                    return equity?.memberText ?: getStringRes(R.string.app_home_upgrade)
                }
                return getStringRes(R.string.app_home_upgrade)
            }
            return getStringRes(R.string.app_home_upgrade)
        }

        private fun toToolBlockState(
            viewModel: HomeFeedViewModel,
            resp: GetToolListResp?
        ): ToolBlockBinder.ToolBlockItem? {
            // A null response maps to a null block, so observers see the tool block cleared rather
            // than kept.
            return resp?.let { viewModel.buildToolBlock(it) }
        }
    }
}
