/*
 * Animates RecyclerView item changes by sliding and fading. Added items start one item-height
 * below their slot and fully transparent, then rise into place while fading in. Removed items move
 * down by their own height while fading out. Duration, start delay and the end-of-animation
 * listeners come from BaseItemAnimator.
 */
package recycler.animation

import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

open class FadeSlideItemAnimator : BaseItemAnimator {
    constructor(): super()

    constructor(interpolator: Interpolator): super() {
        customInterpolator = interpolator
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // The offset is read at this moment; an item whose height is still zero only fades in and
        // does not slide.
        holder.itemView.translationY = holder.itemView.height.toFloat()
        holder.itemView.alpha = 0f
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(getAddDuration())
            .setInterpolator(holder.itemView.animate().interpolator)
            .setListener(AddAnimatorListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .translationY(holder.itemView.height.toFloat())
            .alpha(0f)
            .setDuration(getRemoveDuration())
            .setInterpolator(holder.itemView.animate().interpolator)
            .setListener(RemoveAnimatorListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }
}
