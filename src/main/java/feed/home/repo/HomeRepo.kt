/*
 * Loads the home screen's feed pages and tab list from the network and keeps tab, cached-feed,
 * unread-count and red-dot state in one MMKV instance named "HomeRepo". The four persisted values
 * are exposed as delegated properties, each backed by a delegate given that shared instance and
 * its own key. fetchHomeTabs stores a successful tab response in homeTabs before returning it,
 * while fetchHomeFeed returns a page without storing it. Both requests run on the IO dispatcher
 * and return null for any response that is not a success with data.
 */
package feed.home.repo

import app.common3.jsonObjectOf
import app.network.response.BaseResp2
import androidx.lifecycle.MutableLiveData
import kv.KvPropertyDelegate
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.home.HomeFeedBean
import com.pelneren.moss.common.bean.home.SearchPlaceholder
import com.pelneren.moss.common.bean.home.TabBean
import app.home.tabs.TabsBean
import feed.home.HomeTabType
import kotlinx.coroutines.withContext
import sydetor.ObjectDelegate
import sydetor.PrimitiveDelegate
import network.NetworkManager
import kotlinx.coroutines.Dispatchers

object HomeRepo {

    val mmkv: MMKV = MMKV.mmkvWithID("HomeRepo")

    // Falls back to a single trending tab until the tab list has been fetched once.
    private val homeTabsStore: KvPropertyDelegate<Any?, TabsBean?> = ObjectDelegate(
        TabsBean::class, mmkv, "homeTabsV2",
        TabsBean(
            tabs = listOf(
                HomeTabType.TRENDING.let {
                    TabBean(
                        tabId = it.tabId,
                        tabName = it.tabName,
                    )
                }
            )
        )
    )

    /**
     * The delegate is built for the raw Map class and cast to a typed one; the cast is unchecked,
     * so the String-to-String shape of stored entries is assumed, not verified.
     */
    @Suppress("UNCHECKED_CAST")
    private val cachedFeedJsonStore = ObjectDelegate(
        Map::class, mmkv, "cachedHomeFeedBeanJsonMapV2", mutableMapOf<String, String>()
    ) as KvPropertyDelegate<Any?, Map<String, String>?>

    val searchPlaceholders: MutableLiveData<List<SearchPlaceholder>?> = MutableLiveData()

    /**
     * Defaults to true, so the red dot shows until false is stored.
     */
    private val creditRedDotStore: KvPropertyDelegate<Any?, Boolean> =
        PrimitiveDelegate(Boolean::class, mmkv, "showCreditRedDot", true)

    /**
     * Same unchecked cast as above, here to a mutable map of String keys to Int counts, empty by
     * default.
     */
    @Suppress("UNCHECKED_CAST")
    private val readTabUnreadStore =
        ObjectDelegate(
            Map::class, mmkv, "readTabUnreadCounts", mutableMapOf<String, Int>()
        ) as KvPropertyDelegate<Any?, MutableMap<String, Int>?>

    var cachedHomeFeedBeanJsonMap by cachedFeedJsonStore
    var homeTabs by homeTabsStore
    var readTabUnreadCounts by readTabUnreadStore
    var showCreditRedDot by creditRedDotStore

    suspend fun fetchHomeFeed(
        tabID: String,
        cursor: String = "",
        limit: Int = 10,
        gender: Int = 0,
        videoID: String? = null,
    ): HomeFeedBean? {
        val homeFeedResp = withContext(Dispatchers.IO) {
            val reqBody = jsonObjectOf(
                "tabID" to tabID,
                "cursor" to cursor,
                "limit" to limit,
                "gender" to gender,
            ).also {
                // videoID is sent only when it is non-null and not blank, so an empty or
                // whitespace value is left out of the body.
                if (!videoID.isNullOrBlank()) it.addProperty("videoID", videoID)
            }
            val getQueryArgs = emptyMap<String, Any>()
            NetworkManager.postJson<HomeFeedBean>(
                url = "/public/v2/app/home/feed",
                params = getQueryArgs,
                data = reqBody,
            )
        }
        return if (homeFeedResp.isSuccessWithData) homeFeedResp.requireData() else null
    }

    suspend fun fetchHomeTabs(): TabsBean? {
        val tabListResp = withContext(Dispatchers.IO) {
            val getQueryArgs = emptyMap<String, String>()
            NetworkManager.get<TabsBean>(
                url = "/public/v1/app/home/tabs",
                params = getQueryArgs,
            )
        }
        return if (tabListResp.isSuccessWithData) {
            // Assigning first replaces the trending-only default for later reads; on failure the
            // stored tab list is left unchanged.
            homeTabs = tabListResp.requireData()
            homeTabs
        } else {
            null
        }
    }
}
