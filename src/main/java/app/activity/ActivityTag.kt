/*
 * Writes a tag under the "activityTag" key into an Intent or Bundle and reads it back from a
 * Bundle.
 */
package app.activity

import android.content.Intent
import android.os.Bundle

fun Intent.setActivityTag(activityTag: String?) {
    // A null tag writes nothing.
    activityTag?.let {
        putExtra("activityTag", activityTag)
    }
}

fun Bundle.setActivityTag(activityTag: String?) {
    activityTag?.let {
        putString("activityTag", activityTag)
    }
}

fun Bundle.getActivityTag() : String? {
    return getString("activityTag")
}
