package video.detail

import androidx.lifecycle.MutableLiveData
import app.feed3.getUriOrEmpty
import app.video.model.PlayerViewModel
import app.video.toVideoItem
import com.pelneren.moss.common.bean.video.FeedDisplayItem

// Rebuilds the video item only when the item's source url differs from the one already shown.
internal class SetItemIfChangedLambda(private val liveData: MutableLiveData<PlayerViewModel>) : Function1<Any?, Unit> {
   fun updateIfChanged(newValue: Any?) {
      val current = this.liveData.value
      val item = newValue as FeedDisplayItem?
      if (item!!.getUriOrEmpty() != current?.info?.videoUrl) {
         val videoItem: PlayerViewModel = item.toVideoItem()
         // Setting only a differing item keeps observers from firing for an equal rebuilt value.
         if (videoItem != this.liveData.value) {
            this.liveData.value = videoItem
         }
      }
   }

   public override fun invoke(p1: Any?) {
      this.updateIfChanged(p1)
   }
}
