package app.common3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** The Oppo store's own page of an app, on the phones that have it. */
object OppoMarket {
    /** Opens [packageName]'s page in the Oppo store; false when no store takes it. */
    fun tryOpenMarket(context: Context, packageName: String): Boolean {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context such as the
        // application.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("oppomarket://details?packagename=$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
