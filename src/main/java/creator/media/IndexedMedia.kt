/*
 * Pairs a NativeMedia item with an index, which is 0 unless given.
 */
package creator.media

import com.pelneren.moss.business.creator.api.bean.NativeMedia

class IndexedMedia(
    val newNativeMedia: NativeMedia,
    val index: Int = 0,
)
