/*
 * Each entry keeps a language tag and a native name. locale, title and subtitle derive from them,
 * and fromLocale maps a system locale back to an entry.
 */
package language

import java.util.Locale

/**
 * The languages the app can show, each with its locale and the name it has in itself.
 */
enum class Language(private val tag: String, private val nativeName: String) {
    ENGLISH("en", "English"),
    KOREAN("ko", "한국어"),
    HINDI("hi", "हिन्दी"),
    GERMAN("de", "Deutsch"),
    SPANISH("es", "Español"),
    PORTUGUESE("pt", "Português"),
    JAPANESE("ja", "日本語"),
    FRENCH("fr", "Français"),
    TURKISH("tr", "Türkçe"),
    FILIPINO("fil", "Filipino"),
    ITALIAN("it", "Italiano"),
    RUSSIAN("ru", "Русский"),
    VIETNAMESE("vi", "Tiếng Việt"),
    INDONESIAN("in", "Bahasa Indonesia"),
    THAI("th", "ไทย");

    /**
     * A language-only Locale with no region, made anew on every call.
     */
    fun locale(): Locale = Locale(tag)

    fun title(): String = nativeName

    /** The language's name in the language the app shows now. */
    fun subtitle(): String = locale().getDisplayLanguage(Locale.getDefault())

    companion object {
        fun supportedLanguages(): Array<Language> = values()

        /** The language of a locale by its language code; English for any other. */
        fun fromLocale(locale: Locale): Language {
            // Indonesian is stored as "in", so a locale reporting "id" is matched as "in". Region
            // is ignored, so pt-BR gives PORTUGUESE and zh gives ENGLISH.
            val code = locale.language.let { if (it == "id") "in" else it }
            return values().firstOrNull { it.tag == code } ?: ENGLISH
        }
    }
}
