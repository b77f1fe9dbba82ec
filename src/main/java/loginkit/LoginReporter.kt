/*
 * Each pick sends one login_click event: loginType goes in as login_type, the type's value as
 * login_page, and the source page, possibly null, as from_page.
 */
package loginkit

import analytics.Event

/** Tracks which login a user picked on a login page. */
object LoginReporter {
    enum class Type(val value: String) {
        ONE_KEY("onekey"),
        MOBILE("mobile"),
    }

    fun report(loginType: String, type: Type, fromPage: String?) {
        Event("login_click")
            .putString("login_type", loginType)
            .putString("login_page", type.value)
            .putString("from_page", fromPage)
            .trackWithoutContext()
    }
}
