/*
 * Turns a feed display item into the fields a search result row shows, all computed once in init.
 * The row's text is chosen together with the highlight of the same kind. That text is then split
 * into plain and highlighted QueryItem segments, using the highlight positions in order of their
 * start. The first label's type sets the icon, the tag string, and the badge and hot flags.
 */
package search

import app.common3.intOrDefault
import app.feed.videoext.formatViewCount
import bean.video.HighlightKind
import app.feed3.getDescription
import com.pelneren.moss.business.search.impl.core.R
import com.pelneren.moss.common.bean.video.FeedDisplayItem
import com.pelneren.moss.common.bean.video.getMediaPrompt
import com.pelneren.moss.common.bean.video.getTitle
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
      this.title = displayItem.getDescription()
      // Shown text is the template name, else the title, else the media prompt, each with its own highlight.
      val (text, highlight) = if (StringUtils.isNotEmpty(displayItem.feed.getTemplateName())) {
         displayItem.feed.getTemplateName() to
            displayItem.extra?.highlightInfoList?.firstOrNull { it.type == HighlightKind.agentTemplate }
      } else if (displayItem.feed.getTitle().length > 0) {
         displayItem.feed.getTitle() to
            displayItem.extra?.highlightInfoList?.firstOrNull { it.type == HighlightKind.title }
      } else {
         displayItem.feed.getMediaPrompt() to
            displayItem.extra?.highlightInfoList?.firstOrNull { it.type == HighlightKind.desc }
      }

      // Sorting by start lets the loop move left to right, with index never going back for ordered
      // positions.
      val positions = highlight?.posList?.sortedWith(HighlightPosComparator())?.toMutableList()

      // Split the text into plain and highlighted segments.
      this.segments = ArrayList()
      // With no highlight or no positions, the whole text becomes one plain segment.
      if (positions != null && !positions.isEmpty()) {
         val textLength: Int = (text?.length).intOrDefault()
         // End offset of the last accepted highlight, where the next plain segment begins.
         var index = 0
         for (pos in positions) {
            // Plain text before a highlight is added only when the highlight starts past the
            // current index and is itself accepted below.
            if (pos.start > index && pos.length > 0 && pos.end <= textLength) {
               this.segments.add(QueryItem(text?.substring(index, pos.start)))
            }

            // Positions of zero length or ending past the text are skipped, and index stays where
            // it was.
            if (pos.length > 0 && pos.end <= textLength) {
               this.segments.add(QueryItem(text?.substring(pos.start, pos.end), true))
               index = pos.end
            }
         }

         // For "hello world" with one position from 0 to 5, the loop yields highlighted "hello",
         // and this adds the plain tail " world".
         if (index < textLength) {
            this.segments.add(QueryItem(text?.substring(index)))
         }
      } else {
         this.segments.add(QueryItem(text))
      }

      this.caption = displayItem.formatViewCount
      // Only the first label is used, and it is null when there are no labels.
      this.labelType = displayItem.labelInfoList?.firstOrNull()?.labelType
      // Type 1 gives the hot icon and type 3 the shell icon, while type 2 gets a tag string but no
      // icon.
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

      // Types 2 and 3 show a badge and type 1 is hot, while any other type or null leaves both
      // false and both resources null.
      this.badge = this.labelType == 3 || this.labelType == 2
      this.hot = this.labelType == 1
   }
}
