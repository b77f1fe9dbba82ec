/*
 * Hands the Application to LibraryInitializer.onCreate. If LibraryInitializer.init has not run
 * yet, the task list is still empty and nothing runs.
 */
package appdata

import android.app.Application
import bootstrap.LibraryInitializer

/**
 * The application's create phase: the init tasks that LibraryInitializer gathered in
 * attachBaseContext run their create steps.
 */
class AppData {
    fun register(application: Application) {
        LibraryInitializer.onCreate(application)
    }
}
