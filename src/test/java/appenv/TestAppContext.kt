/*
 * Sets up the app environment for tests. installTestAppContext gives AppContext a dynamic proxy of
 * AppInfo. startAppServices runs the shared start steps, in order, around that install.
 */
package appenv

import android.app.Application
import app.dialog2.PrivacyController
import app.init2.AccountInitTask
import language.LanguageManager
import localapi.LocalApiServer
import network.NetworkInitTask
import java.lang.reflect.Proxy

/**
 * What the app's start installs into AppContext, for tests while its Application is not in the
 * build: the application, and empty values for the rest.
 */
fun installTestAppContext(app: Application) {
    // Every AppInfo method answers by its return type alone: the application, an empty string,
    // false, zero, or null for any other type.
    AppContext.install(Proxy.newProxyInstance(AppInfo::class.java.classLoader, arrayOf(AppInfo::class.java)) { _, method, _ ->
        when (method.returnType) {
            Application::class.java -> app
            String::class.java -> ""
            // Primitive Boolean, Int and Long returns cannot be null, so they get false, 0 and 0L,
            // while boxed and other types fall through to null.
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    } as AppInfo)
}

/**
 * The start steps that signed-in tests share, in the app's order: the local server, the network,
 * AppContext, the language, the privacy consent and the account.
 */
fun startAppServices(app: Application) {
    LocalApiServer.start()
    NetworkInitTask().onPreCreate(app)
    installTestAppContext(app)
    LanguageManager.init2(app)
    PrivacyController.onPermissionGranted()
    // The account task runs last, once consent has been granted.
    AccountInitTask().onApplicationCreateMainThread(app)
}
