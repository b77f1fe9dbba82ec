/*
 * Resolves a Context to the Activity behind it and reports whether that Activity is still usable,
 * and converts dp to pixels using the system display metrics. findActivity peels off
 * ContextWrapper layers and checks each layer for the platform decor context by reflection.
 * getActivityIfValid and isContextAlive add the finishing/destroyed check on top of it.
 */
package ui.activityutil

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.Dimension
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

internal object ActivityUtils {

    /**
     * Uses the system metrics, so the app's own resources play no part; at density 2.75, 10 dp
     * gives 27.5, which rounds to 28.
     */
    fun dpToPx(@Dimension(unit = Dimension.DP) dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    fun getActivityIfValid(context: Context?): Activity? {
        val activity = findActivity(context)
        return if(activity.isActivityAlive()) activity else null
    }

    fun findActivity(context: Context?): Activity? {
        if (context == null) {
            return null
        }
        var ctx = context
        val visited = mutableListOf<Context>()
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            // Each layer is also checked for a decor context, whose activity is read from a field
            // rather than reached through the base context.
            val activity = findActivityFromDecorContext(ctx)
            if (activity != null) {
                return activity
            }
            visited.add(ctx)
            ctx = ctx.baseContext ?: break
            // A base context already visited means the chain loops, and stopping here avoids an
            // endless walk.
            if (ctx in visited) {
                break
            }
        }
        return null
    }

    fun findActivityFromDecorContext(ctx: Context?): Activity? {
        if (ctx == null) {
            return null
        }
        // Matched by class name only; any reflection or cast failure, or a cleared weak reference,
        // yields null.
        return if (ctx::class.java.name == "com.android.internal.policy.DecorContext") {
            try {
                val field = ctx::class.java.getDeclaredField("mActivityContext")
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                (field[ctx] as WeakReference<Activity?>).get()
            } catch (ignored: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Return screen width in px
     */
    fun getScreenWidthDp(context: Context): Int {
        val widthDp = context.resources.configuration.screenWidthDp
        return dpToPx(widthDp)
    }

    fun Activity?.isActivityAlive(): Boolean {
        return this != null && !isFinishing && !isDestroyed
    }

    fun Context?.isContextAlive() = getActivityIfValid(this).isActivityAlive()
}
