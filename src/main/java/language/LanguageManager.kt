/*
 * Keeps the app's chosen UI language in process-wide state and applies its locale to contexts and
 * resources. init2 must run first: it picks the saved language, or one derived from the system
 * locale, sets the initialized flag and updates the application resources. getLanguage, getLocale,
 * applyLanguage, wrapContext and setLanguage throw until then. setLanguage saves a new choice
 * through LanguageRepository, relaunches the launch activity in a fresh task and ends the current
 * process. wrapContext returns a new configuration context, while init2 and applyLanguage change
 * an existing Resources object in place.
 */
package language

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Process
import appenv.AppContext
import app.log2.Logger
import java.util.Locale

object LanguageManager {
    private const val tag = "LanguageManager"
    /**
     * Only init2 sets this to true, and nothing resets it.
     */
    var initialized: Boolean = false
        private set
    /**
     * Public and writable without the initialized check; setLanguage compares against it to skip a
     * needless restart.
     */
    var currentLanguage: Language = Language.ENGLISH


    // Метод для инициализации (можно вызвать один раз при запуске приложения)
    fun init2(context: Context) {
        // Later calls return at once, so the language is resolved only on the first call.
        if (initialized) return
        val appContext = context.applicationContext

        // Загружаем язык из хранилища или используем системный
        currentLanguage =
            LanguageRepository.getSavedLanguage() ?: Language.fromLocale(getSystemLocale())
        // The flag must be set before updateLocale, because updateLocale calls getLocale, which
        // throws while uninitialized.
        initialized = true

        updateLocale(appContext)
    }

    fun setDefaultLanguage(context: Context) {
        setLanguage(Language.ENGLISH, context)
    }

    // Установить язык и сохранить его
    fun setLanguage(language: Language, context: Context) {
        Logger.logInfo(tag) { "setLanguage: $language" }
        checkInitialized()
        // Choosing the language already in use returns here, before anything is saved or
        // restarted.
        if (currentLanguage == language) return
        currentLanguage = language
        // Saved before the restart, so init2 in the new process reads this choice.
        LanguageRepository.saveLanguage(language)

        val appContext: Context = context.applicationContext
        updateLocale(appContext)

        val intent = Intent()
        intent.setClassName(
            AppContext.appInfo().application().packageName,
            AppContext.launchInfo().activityClassName()
        )
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
        // existing activities so the relaunched one stands alone.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // Запускаем новую копию приложения
        context.startActivity(intent)

        // Убиваем текущий процесс
        Process.killProcess(Process.myPid())
        // The process ends right after startActivity, so the activity comes up in a new process
        // with fresh state.
        System.exit(0)

        Logger.logInfo(tag) { "setLanguage finish: $language" }
    }

    fun wrapContext(activity: Context): Context {
        checkInitialized()
        return createLocalizedContext(activity)
    }

    // Создать локализованный контекст для текущей локали
    private fun createLocalizedContext(context: Context): Context {
        val locale = getLocale()
        // Changes the JVM-wide default locale as well, which affects locale-dependent formatting
        // elsewhere.
        Locale.setDefault(locale)

        val res = context.resources
        val config = res.configuration
        config.setLocale(locale)

        // The returned context resolves resources in the chosen locale; callers must use it in
        // place of the original context.
        return context.createConfigurationContext(config)
    }

    // Метод для установки локали в существующий контекст
    private fun updateLocale(context: Context) {
        val locale = getLocale()
        Locale.setDefault(locale)

        val resources: Resources = context.resources
        // A copy is edited and then passed to updateConfiguration, which applies it to these
        // Resources in place.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)

        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    fun applyLanguage(activity: Activity) {
        checkInitialized()
        updateLocale(activity)
    }

    fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("LanguageManager not initialized. Call init() first.")
        }
    }

    /**
     * Возвращает текущий язык
     */
    fun getLanguage(): Language {
        checkInitialized()
        return currentLanguage
    }

    /**
     * Возвращает текущую локаль
     */
    fun getLocale(): Locale {
        checkInitialized()
        return currentLanguage.locale()
    }

    /**
     * Возвращает список поддерживаемых языков
     */
    fun getSupportedLanguages(): List<Language> {
        // Has no initialization check, so it can be called before init2.
        return Language.supportedLanguages().toList()
    }

    /**
     * Возвращает системную локаль
     */
    private fun getSystemLocale(): Locale {
        // Takes the first, most preferred entry of the device locale list.
        return Resources.getSystem().configuration.locales[0]
    }
}
