package video.detail

import androidx.lifecycle.b0_2
import app.feed3.getUriOrEmpty
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem

// Rebuilds the video item only when the item's source url differs from the one already shown.
internal class SetItemIfChangedLambda(private val liveData: b0_2<PlayerViewModel>) : Function1<Any?, Unit> {
   fun updateIfChanged(newValue: Any?) {
      val current = this.liveData.f()
      val item = newValue as FeedDisplayItem?
      if (getUriOrEmpty(item!!) != current?.videoInfo?.videoSourceUrl) {
         val videoItem: PlayerViewModel = toVideoItem(item)
         // Setting only a differing item keeps observers from firing for an equal rebuilt value.
         if (videoItem != this.liveData.f()) {
            this.liveData.r(videoItem)
         }
      }
   }

   public override fun invoke(p1: Any?) {
      this.updateIfChanged(p1)
   }
}
