/*
 * animateAdd and animateRemove only queue holders. runPendingAnimations first lets
 * DefaultItemAnimator run its own work, then starts every queued remove before any add and moves
 * each holder to running. A holder leaves running through finish, which the listener's end
 * callback calls.
 */
package recycler.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.Interpolator
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * An item animator whose subclass says how a row comes in and goes out: [preAnimateAddImpl] sets an
 * added row's start state, [animateAddImpl] and [animateRemoveImpl] run its animation with an
 * [AddAnimatorListener] / [RemoveAnimatorListener], which report it to the list. Moves and changes
 * are the default ones.
 */
abstract class BaseItemAnimator : DefaultItemAnimator() {
    var customInterpolator: Interpolator? = null

    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    /**
     * Holders whose animation has started and not yet ended. finish ignores a holder it cannot
     * find here, so a second end callback reports nothing.
     */
    private val running = mutableListOf<RecyclerView.ViewHolder>()

    /** The time an added row takes to come in, in milliseconds. */
    fun y(duration: Long) {
        addDuration = duration
    }

    open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    open fun getAddDelay(holder: RecyclerView.ViewHolder): Long = 0L

    open fun getRemoveDelay(holder: RecyclerView.ViewHolder): Long = 0L

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        preAnimateAddImpl(holder)
        pendingAdds.add(holder)
        return true
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        endAnimation(holder)
        pendingRemoves.add(holder)
        return true
    }

    override fun runPendingAnimations() {
        super.runPendingAnimations()
        // The lists are copied and emptied before any animation starts, so holders queued during
        // these calls wait for the next pass.
        val removes = pendingRemoves.toList()
        val adds = pendingAdds.toList()
        pendingRemoves.clear()
        pendingAdds.clear()
        removes.forEach { running.add(it); animateRemoveImpl(it) }
        adds.forEach { running.add(it); animateAddImpl(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        // A holder that is still queued never started animating. It is reset and reported finished
        // at once, whether it was an add or a remove.
        if (pendingAdds.remove(item)) {
            reset(item.itemView)
            dispatchAddFinished(item)
        }
        if (pendingRemoves.remove(item)) {
            reset(item.itemView)
            dispatchRemoveFinished(item)
        }
        super.endAnimation(item)
    }

    /**
     * The three lists are joined into a new one first, because endAnimation removes holders from
     * the queues while this loops.
     */
    override fun endAnimations() {
        (pendingAdds + pendingRemoves + running).forEach { endAnimation(it) }
        super.endAnimations()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || running.isNotEmpty() || super.isRunning()

    private fun reset(view: View) {
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
    }

    private fun finish(holder: RecyclerView.ViewHolder, added: Boolean) {
        if (!running.remove(holder)) return
        // Later animations on the view use the same property animator, so the listener is cleared
        // before the holder is reported.
        holder.itemView.animate().setListener(null)
        reset(holder.itemView)
        if (added) dispatchAddFinished(holder) else dispatchRemoveFinished(holder)
        // The list-wide finish is sent only when no queue, running holder or parent animation is
        // left.
        if (!isRunning) dispatchAnimationsFinished()
    }

    /**
     * A subclass must attach this listener, or the remove one, to the animation it starts. Without
     * it the holder stays in running and isRunning stays true.
     */
    open inner class AddAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchAddStarting(holder)

        override fun onAnimationEnd(animation: Animator) = finish(holder, added = true)
    }

    open inner class RemoveAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchRemoveStarting(holder)

        override fun onAnimationEnd(animation: Animator) = finish(holder, added = false)
    }
}
