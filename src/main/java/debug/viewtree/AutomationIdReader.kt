/*
 * Keeps an automation id in a view tag, settable from data binding or in code, and reads it back
 * only if the stored string matches the format.
 */
package debug.viewtree

import androidx.databinding.BindingAdapter
import android.view.View
import com.pelneren.moss.common.util.R

/**
 * Two or more lowercase segments joined by dots; only later segments may hold hyphens, so
 * "login.submit-btn" matches but "login" does not.
 */
private val automationIdRegex = Regex("^[a-z][a-z0-9]*(\\.[a-z][a-z0-9-]*)+$")

@BindingAdapter("automationId")
fun setAutomationId(view: View, id: String?) {
    // A null id clears the tag instead of failing validation.
    if (id == null) {
        view.setTag(R.id.common_automation_id_tag, null)
    } else {
        view.withAutomationId(id)
    }
}

fun View.getAutomationId(): String? {
    val raw = getTag(R.id.common_automation_id_tag) as? String
    return raw?.takeIf { automationIdRegex.matches(it) }
}

fun View.withAutomationId(id: String): View {
    require(automationIdRegex.matches(id)) {
        "automationId must be lowercase dot-separated: $id"
    }
    setTag(R.id.common_automation_id_tag, id)
    return this
}
