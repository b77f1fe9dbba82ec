package video.detail

import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getCreateTime

// Orders items by the timestamp of their feed, newest first.
internal class DescendingItemComparator : Comparator<FeedDisplayItem> {
   override fun compare(p1: FeedDisplayItem, p2: FeedDisplayItem): Int {
      // Arguments are swapped so a later timestamp sorts first; ties keep their relative order
      // under a stable sort.
      return compareValues(p2.feed.getCreateTime(), p1.feed.getCreateTime())
   }
}
