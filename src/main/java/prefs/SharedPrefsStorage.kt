/*
 * PreferenceStore over the private SharedPreferences file named by CrashCounter.PREFS_NAME; reads
 * go straight to the preferences, while putInt stages values on one shared editor until commit
 * writes them.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

class SharedPrefsStorage(context: Context): PreferenceStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(CrashCounter.PREFS_NAME, Context.MODE_PRIVATE)!!
    private val editor: SharedPreferences.Editor = prefs.edit()

    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun putInt(key: String, value: Int) {
        editor.putInt(key, value)
    }

    override fun commit() {
        editor.commit()
    }
}
