/*
 * Finds the FragmentModel that hosts events for a view, fragment or activity, and writes or reads
 * an EventModel under one shared key. A view goes to its fragment and then climbs the parent
 * fragments. An activity checks itself first, then searches its fragments depth-first and returns
 * the first visible match that passes the optional filter.
 */
package app.ui.context

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.findFragmentForView
import com.pelneren.moss.common.util.ResourceUtils

const val EVENT_MODEL_KEY = "\$inspo_event_params_model_key"

fun View.findEventHostForView(): FragmentModel<*>? = findFragmentForView()?.findEventHostForFragment()

fun Fragment.findEventHostForFragment(): FragmentModel<*>? {
    return if (this is FragmentModel<*>) {
        this
    } else if (parentFragment != null) {
        // Walks up the parent chain until it reaches a fragment that implements FragmentModel.
        parentFragment!!.findEventHostForFragment()
    } else {
        null
    }
}

fun Activity.findEventHostForActivity(filter: ((FragmentModel<*>) -> Boolean)? = null): FragmentModel<*>? {
    if (this is FragmentModel<*> && (filter == null || filter(this))) {
        return this
    }
    // forEach is inline, so the labeled return leaves the whole function at the first match.
    ResourceUtils.findFragmentManager(this)?.fragments?.forEach { fragment ->
        fragment.searchEventHost(filter)?.also { return@findEventHostForActivity it }
    }
    return null
}

private fun Fragment.searchEventHost(filter: ((FragmentModel<*>) -> Boolean)? = null): FragmentModel<*>? {
    // A fragment that is not added is skipped along with all of its children.
    if (!isAdded) return null
    if (isVisible && this is FragmentModel<*> && (filter == null || filter(this))) return this
    // A fragment that is added but hidden, or that fails the filter, still has its children
    // searched in fragment-manager order.
    childFragmentManager.fragments.forEach {
        it.searchEventHost(filter)?.also { return it }
    }
    return null
}

val Intent.eventModel: EventModel? get() = getParcelableExtra(EVENT_MODEL_KEY)
fun Intent.putEventModel(model: EventModel) {
    putExtra(EVENT_MODEL_KEY, model)
}
fun Bundle.putEventModel(eventModel: EventModel?) {
    // A null model leaves the bundle untouched, so any earlier value under the key stays.
    eventModel ?: return
    putParcelable(EVENT_MODEL_KEY, eventModel)
}
