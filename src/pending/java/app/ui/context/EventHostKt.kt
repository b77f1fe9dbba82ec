package app.ui.context

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelneren.moss.common.model.event.EventModel
import com.pelneren.moss.common.util.findFragmentForView
import com.pelneren.moss.common.util.findFragmentManager

const val EVENT_MODEL_KEY = "\$inspo_event_params_model_key"

fun View.findEventHostForView(): IFragmentModel<*>? = findFragmentForView()?.findEventHostForFragment()

fun Fragment.findEventHostForFragment(): IFragmentModel<*>? {
    return if (this is IFragmentModel<*>) {
        this
    } else if (parentFragment != null) {
        // Walks up the parent chain until it reaches a fragment that implements IFragmentModel.
        parentFragment!!.findEventHostForFragment()
    } else {
        null
    }
}

fun Activity.findEventHostForActivity(filter: ((IFragmentModel<*>) -> Boolean)? = null): IFragmentModel<*>? {
    if (this is IFragmentModel<*> && (filter == null || filter(this))) {
        return this
    }
    // Depth-first search; the first visible, added match is returned, and the activity itself
    // takes priority.
    findFragmentManager()?.fragments?.forEach { fragment ->
        fragment.searchEventHost(filter)?.also { return@findEventHostForActivity it }
    }
    return null
}

private fun Fragment.searchEventHost(filter: ((IFragmentModel<*>) -> Boolean)? = null): IFragmentModel<*>? {
    if (!isAdded) return null
    // A fragment that is added but not visible is skipped, though its children are still searched.
    if (isVisible && this is IFragmentModel<*> && (filter == null || filter(this))) return this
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
    // A null model leaves the bundle unchanged.
    eventModel ?: return
    putParcelable(EVENT_MODEL_KEY, eventModel)
}
