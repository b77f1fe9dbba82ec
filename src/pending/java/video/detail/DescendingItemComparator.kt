package video.detail

import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getTimestamp

// Orders items by the timestamp of their feed, newest first.
internal class DescendingItemComparator : Comparator<FeedDisplayItem> {
   override fun compare(p1: FeedDisplayItem, p2: FeedDisplayItem): Int {
      // Arguments are swapped so a later timestamp sorts first; ties keep their relative order
      // under a stable sort.
      return compareValues(getTimestamp(p2.feed), getTimestamp(p1.feed))
   }
}
