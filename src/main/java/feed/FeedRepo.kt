/*
 * Holds a map of FeedListBean keyed by string in the "FeedRepo" MMKV store. The map is persisted
 * through ObjectDelegate under the key cachedVideoFeaturedBeanV1, with an empty linked map as the
 * default.
 */
package feed

import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.video.FeedListBean
import kv.KvPropertyDelegate
import sydetor.ObjectDelegate

public object FeedRepo {
    public val store: MMKV = MMKV.mmkvWithID("FeedRepo")

    /**
     * ObjectDelegate is built with the raw Map class, and the unchecked cast types it as the
     * nullable map this property exposes.
     */
    public var cachedFeedListBean: Map<String, FeedListBean>? by @Suppress("UNCHECKED_CAST") (ObjectDelegate(Map::class, store, "cachedVideoFeaturedBeanV1", linkedMapOf<String, FeedListBean>()) as KvPropertyDelegate<Any?, Map<String, FeedListBean>?>)
}
