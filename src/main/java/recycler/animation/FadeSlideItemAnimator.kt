package recycler.animation

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Added rows fade in (the default add animation) while sliding up from [y] pixels below. */
class FadeSlideItemAnimator : DefaultItemAnimator() {
    private var offsetY = 0f

    fun y(offset: Long) {
        offsetY = offset.toFloat()
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        holder.itemView.translationY = offsetY
        return super.animateAdd(holder)
    }

    override fun onAddStarting(item: RecyclerView.ViewHolder) {
        ObjectAnimator.ofFloat(item.itemView, View.TRANSLATION_Y, offsetY, 0f).setDuration(addDuration).start()
    }

    override fun onAddFinished(item: RecyclerView.ViewHolder) {
        item.itemView.translationY = 0f
    }
}
