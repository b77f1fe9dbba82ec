/*
 * Stores the process's application Context; reading context before initialize throws, since the
 * field is lateinit.
 */
package appcontext

import android.content.Context

/** The application context, handed over by ContextInitProvider when the process starts. */
object AppContextHolder {
    lateinit var context: Context
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
