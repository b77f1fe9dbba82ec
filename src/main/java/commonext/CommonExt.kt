/*
 * Query-string and lifecycle helpers.
 */
package commonext

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Appends the entrance a page was opened from to its schema as the `entrance` query parameter;
 * an empty schema stays empty, and a schema that already names one keeps it.
 */
fun String.appendEntranceParam(entrance: String): String {
    if (isEmpty()) return this
    val uri = Uri.parse(this)
    // A parameter that is present, even with an empty value, leaves the string unchanged. A
    // non-hierarchical schema such as "a:b" makes getQueryParameter throw.
    if (uri.getQueryParameter("entrance") != null) return this
    return uri.buildUpon().appendQueryParameter("entrance", entrance).build().toString()
}

/** Runs [block] once, when this owner's lifecycle is destroyed. */
fun LifecycleOwner.doOnDestroy(block: () -> Unit) {
    // If the owner is already destroyed, the observer gets no events, so the block never runs.
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // The observer is removed first, so the block runs only once.
            owner.lifecycle.removeObserver(this)
            block()
        }
    })
}
