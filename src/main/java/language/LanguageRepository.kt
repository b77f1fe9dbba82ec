/*
 * Stores the chosen language as its enum constant name in a dedicated MMKV store, where an empty
 * string means no choice.
 */
package language

import com.tencent.mmkv.MMKV
import sydetor.PrimitiveDelegate

object LanguageRepository {
    private val store = MMKV.mmkvWithID("LanguageRepository")

    // Сохранённый язык (имя константы Language или пустая строка)
    var selectedLanguage by PrimitiveDelegate(
        String::class, store, "selected_language", ""
    )

    fun getSavedLanguage(): Language? {
        if (selectedLanguage.isEmpty()) {
            return null
        }
        return try {
            // A stored name that matches no Language constant gives null, so LanguageManager falls
            // back to the system locale.
            Language.valueOf(selectedLanguage)
        } catch (_: IllegalArgumentException) {
            null
        }
    }

    fun saveLanguage(language: Language) {
        selectedLanguage = language.name
    }

    fun clearSelectedLanguage() {
        selectedLanguage = ""
    }
}
