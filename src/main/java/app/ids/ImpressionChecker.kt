/*
 * Logs an item's impression event once its view becomes more than 20% visible. A checker is a
 * pre-draw listener stored in a view tag, and the companion extensions attach, find and detach it.
 * ImpressionManager drives these extensions on pause and resume. Repeats are blocked per item
 * through isImpressed and per manager through recorded impressionTime ids.
 */
package app.ids

import analytics.Event
import android.view.View
import android.view.ViewTreeObserver
import com.pelneren.moss.common.util.R
import com.pelneren.moss.common.util.ViewUtils
import java.lang.ref.WeakReference

class ImpressionChecker(
    val item: ImpressionItem,
    val impressionManager: ImpressionManager,
    private val imprView: WeakReference<View>
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        checkImpression()
        return true
    }

    fun checkImpression() {
        // Pending items are those ImpressionManager holds back while the fragment is paused or not
        // visible.
        if (item.isImpressed || item.isPending || !item.isVisible) {
            return
        }

        // An impression counts once more than 20% of the view is visible
        if (imprView.get()?.let { ViewUtils.visibleRatio(it) > 0.2 } != true) {
            return
        }

        item.isImpressed = true
        item.reset()
        // Items sharing an impressionTime within one manager produce only one event until that
        // manager's cache is cleared.
        if (!impressionManager.isRecorded(item.impressionTime)) {
            impressionManager.markRecorded(item.impressionTime)
            if (item.eventName.isNotEmpty()) {
                Event(item.eventName, item.params.toMutableMap()).trackView(imprView.get())
            }
        }
    }

    fun bindAndCheck() {
        // After the instance unbind, the tag still holds this checker, so bind reuses and
        // re-registers it. The immediate check catches a view that is already on screen.
        imprView.get()?.bind(item, impressionManager)
        checkImpression()
    }

    fun unbind() {
        imprView.get()?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
    }

    companion object {
        fun View.bind(item: ImpressionItem, impressionManager: ImpressionManager) {
            // An existing checker is reused only while it holds the same item and manager.
            val checker = findChecker()?.takeIf { it.item === item && it.impressionManager === impressionManager }
                ?: ImpressionChecker(item, impressionManager, WeakReference(this))
            viewTreeObserver.takeIf { it.isAlive }?.run {
                // The checker the tag held is removed first, so a rebound view drops the listener
                // for its previous item; a dead observer means nothing is registered or tagged.
                removeOnPreDrawListener(this@bind.findChecker())
                addOnPreDrawListener(checker)
                this@bind.setChecker(checker)
            }
        }

        fun View.findChecker(): ImpressionChecker? {
            return getTag(R.id.impressionChecker) as? ImpressionChecker
        }

        /**
         * Unlike the instance unbind, this also clears the tag, so a later resume cannot find the
         * checker.
         */
        fun View.unbind() {
            viewTreeObserver.takeIf { it.isAlive }?.also {
                it.removeOnPreDrawListener(findChecker())
            }
            setChecker(null)
        }

        fun View.setChecker(checker: ImpressionChecker?) {
            setTag(R.id.impressionChecker, checker)
        }
    }
}
