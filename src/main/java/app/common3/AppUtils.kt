/*
 * Derives country and language codes from the device's first preferred locale, and asks the
 * package manager whether a package is installed.
 */
package app.common3

import android.content.Context
import android.os.LocaleList
import java.util.Locale

fun getDefaultLocale(): Locale? {
    val localeList = LocaleList.getDefault()
    if (localeList.isEmpty) {
        return Locale.getDefault()
    }
    return localeList[0]
}

fun getCountryCode(): String? {
    return try {
        val locale = getDefaultLocale()
        // A blank country, as in a language-only locale, becomes null.
        locale?.country?.takeIf { it.isNotBlank() }
    } catch (_: Exception) {
        null
    }
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }
    
}

fun getDefaultLanguage(): String {
    return getDefaultLocale()?.language  ?:""
}
