/*
 * Resolves Android string resources by their resource name and falls back to the key itself when
 * no resource matches, for both plain and formatted strings. The composable overloads read the
 * context from LocalContext and cache each result with remember. The non-composable overloads read
 * the context from AppContextProvider and use a copy of it configured for Locale.getDefault().
 * Both paths end in resolveString or resolveFormattedString.
 */
package app.meta

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.SystemClock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.garsaren.galdelin.compose.resources.AppContextProvider

import java.util.Locale

class AndroidPlatform : Platform {

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    @Composable
    override fun rememberStringResource(key: String): String {
        val context = LocalContext.current
        // The cast throws if getPlatform() returns something other than AndroidPlatform; remember
        // keeps the instance for this composition position.
        val platform = remember { getPlatform() as AndroidPlatform }
        // Keyed only on key, so the lookup reruns when the key changes and is served from the
        // cache otherwise.
        return remember(key) {
            platform.resolveString(context, key)
        }
    }

    override fun getString(key: String, vararg formatArgs: Any): String {
        // Without an app context the raw key is returned, and formatArgs are dropped.
        val context = AppContextProvider.context ?: return key
        // Wrapping the context makes the lookup follow Locale.getDefault() rather than the locale
        // stored in the context's configuration.
        return resolveFormattedString(localizedContext(context), key, *formatArgs)
    }

    @Composable
    override fun rememberStringResource(key: String, vararg formatArgs: Any): String {
        val context = LocalContext.current
        val platform = remember { getPlatform() as AndroidPlatform }
        return remember(key, formatArgs) {
            platform.resolveFormattedString(context, key, *formatArgs)
        }
    }

    // Looks up a string resource by name; falls back to the key itself when it is missing.
    fun resolveString(context: Context, key: String): String {
        return try {
            // getIdentifier returns 0 when no string resource has this name. For example, key
            // "title" with no such resource yields "title".
            val identifier = context.resources.getIdentifier(key, "string", context.packageName)
            if (identifier != 0) {
                context.getString(identifier)
            } else {
                key
            }
        } catch (e: Resources.NotFoundException) {
            key
        }
    }

    /**
     * Performs the same lookup as resolveString, but getString applies formatArgs to the resource
     * text as a format string; a missing key comes back unformatted.
     */
    fun resolveFormattedString(context: Context, key: String, vararg formatArgs: Any): String {
        return try {
            val identifier = context.resources.getIdentifier(key, "string", context.packageName)
            if (identifier != 0) {
                context.getString(identifier, *formatArgs)
            } else {
                key
            }
        } catch (e: Resources.NotFoundException) {
            key
        }
    }

    // Builds a context whose configuration uses the current default locale.
    fun localizedContext(context: Context): Context {
        val locale = Locale.getDefault()
        // Copying the configuration keeps every other setting and leaves the original context
        // unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // A new configuration context is created on every call, so each non-composable getString
        // builds one.
        return context.createConfigurationContext(configuration)
    }

    override val name: String
        get() = "android"

    override fun getString(key: String): String {
        val context = AppContextProvider.context ?: return key
        return resolveString(localizedContext(context), key)
    }

    override val version: String
        get() = appVersion()
}
