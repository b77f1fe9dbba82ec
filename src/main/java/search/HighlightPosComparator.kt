package search

import com.pelneren.moss.common.bean.video.HighlightPos

// Orders highlight positions by their start offset.
internal class HighlightPosComparator : Comparator<HighlightPos> {
   override fun compare(first: HighlightPos, second: HighlightPos): Int {
      // Ties on start keep their order under a stable sort.
      return compareValues(first.start, second.start)
   }
}
