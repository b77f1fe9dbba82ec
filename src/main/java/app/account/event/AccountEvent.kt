/*
 * The three account changes that AccountManager reports, passed as one enum.
 */
package app.account.event

/** What AccountManager tells its listeners about. */
enum class AccountEvent {
    Login,
    Logout,
    UpgradeToFormal
}
