package video.detail

import androidx.lifecycle.MutableLiveData
import com.pelneren.moss.common.bean.video.FeedType
import videostate.VideoStateItemDelegate

// Pushes the delegate's card type into the live data only when it differs from the current value.
internal class SetIfChangedLambda(private val liveData: MutableLiveData<FeedType>) : Function1<Any, Unit> {
   fun setIfChanged(newValue: Any) {
      // The cast throws if anything other than a VideoStateItemDelegate is passed.
      val delegate: VideoStateItemDelegate = newValue as VideoStateItemDelegate
      val current = this.liveData.value
      if (current != delegate.cardType) {
         val cardType = delegate.cardType
         // The value is read again before writing, so an unchanged card type never triggers a
         // second notification.
         if (cardType != this.liveData.value) {
            this.liveData.value = cardType
         }
      }
   }

   public override fun invoke(p1: Any) {
      this.setIfChanged(p1)
   }
}
