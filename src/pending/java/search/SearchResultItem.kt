package search

import app.common3.intOrDefault
import app.feed.videoext.formatViewCount
import app.feed3.HighlightType
import app.feed3.getDescription
import com.pelneren.moss.business.search.impl.core.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getPromptText
import com.pelneren.moss.common.bean.video.getTemplateName
import com.pelneren.moss.common.util.StringUtils

class SearchResultItem(val displayItem: FeedDisplayItem) {
   val title: String
   val segments: MutableList<QueryItem>
   val caption: String
   private val labelType: Int?
   val iconRes: Int?
   val stringRes: Int?
   val badge: Boolean
   val hot: Boolean

   init {
      this.title = getDescription(displayItem)
      // Shown text is the template name, else the prompt text, else the media prompt, each with its own highlight.
      val (text, highlight) = if (StringUtils.isNotEmpty(getTemplateName(displayItem.feed))) {
         getTemplateName(displayItem.feed) to
            displayItem.extra?.highlightInfoListAlias?.firstOrNull { it.type2 == HighlightType.typeB() }
      } else if (getPromptText(displayItem.feed).length > 0) {
         getPromptText(displayItem.feed) to
            displayItem.extra?.highlightInfoListAlias?.firstOrNull { it.type2 == HighlightType.typeC() }
      } else {
         getMediaPrompt(displayItem.feed) to
            displayItem.extra?.highlightInfoListAlias?.firstOrNull { it.type2 == HighlightType.typeA() }
      }

      // Positions are sorted by start so the walk below moves forward through the text.
      val positions = highlight?.posList2?.sortedWith(HighlightPosComparator())?.toMutableList()

      // Split the text into plain and highlighted segments.
      this.segments = ArrayList()
      // With no highlight positions the whole text becomes one plain segment.
      if (positions != null && !positions.isEmpty()) {
         val textLength: Int = (text?.length).intOrDefault()
         var index = 0
         for (pos in positions) {
            // Plain text before a highlight is added only when the highlight starts past the
            // current index.
            if (pos.start2 > index) {
               this.segments.add(QueryItem(text?.substring(index, pos.start2)))
            }

            // Empty highlights and those ending past the text are skipped and do not advance the
            // index; e.g. text length 5 with a highlight 3..7 yields no segment for it.
            if (pos.length2 > 0 && pos.end <= textLength) {
               this.segments.add(QueryItem(text?.substring(pos.start2, pos.end), true))
               index = pos.end
            }
         }

         // Any text after the last accepted highlight is added as a final plain segment.
         if (index < textLength) {
            this.segments.add(QueryItem(text?.substring(index)))
         }
      } else {
         this.segments.add(QueryItem(text))
      }

      this.caption = formatViewCount(displayItem)
      this.labelType = displayItem.labelInfos?.firstOrNull()?.labelTypeAlias
      // Label 1 gives the hot icon, label 3 the shell icon, and others no icon.
      this.iconRes = if (this.labelType == 1)
         R.drawable.common_hot_ic else if (this.labelType == 3) R.drawable.common_shell_ic else null
      if (this.labelType == 1) {
         this.stringRes = R.string.template_tag_hot
      } else if (this.labelType == 2) {
         this.stringRes = R.string.template_tag_new
      } else if (this.labelType == 3) {
         this.stringRes = R.string.template_tag_free
      } else {
         this.stringRes = null
      }

      // New and free labels show a badge; hot is flagged separately.
      this.badge = this.labelType == 3 || this.labelType == 2
      this.hot = this.labelType == 1
   }
}
