/*
 * The logout reasons, passed as logoutFrom to LoginListener.onLogout.
 */
package app.account.event

/** Why the session ended: the user's choice, an expired token, or a deleted account. */
enum class LogoutSource {
    Manual,
    TokenExpired,
    LogOff
}
