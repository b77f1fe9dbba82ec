/*
 * The sign-in methods, each passed as loginFrom to the LoginListener callbacks.
 */
package app.account.event

/** How the user signed in. */
enum class LoginSource {
    Captcha,
    Anonymous,
    Wechat,
    OneKey
}
