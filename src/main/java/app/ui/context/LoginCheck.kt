/*
 * Callback-only wrapper around doAfterLogin that always passes null as its second argument.
 */
package app.ui.context

import com.pelneren.moss.common.ui.context.LoginConfig

/** Runs [callback] with true once the user is logged in (after the login page if needed), else with false. */
fun LoginLauncher.checkLogin(config: LoginConfig? = null, callback: (Boolean) -> Unit) {
    // The lambda forwards doAfterLogin's Boolean to callback unchanged.
    doAfterLogin(config, null) { callback(it) }
}
