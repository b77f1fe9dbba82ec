package login

/** Business status codes of the account and content APIs that the pages answer in their own way. */
enum class LoginResultCode(val code: Int) {
    /** The account is banned: the page offers an appeal. */
    SHOW_APPEAL_DIALOG(10011),

    /** The account still has a running subscription and cannot be deleted until it is cancelled. */
    CHARGE_CAN_NOT_DELETE_UTIL_CANCEL(10012),

    /** The video was deleted. */
    VIDEO_DELETED(20001),
}
