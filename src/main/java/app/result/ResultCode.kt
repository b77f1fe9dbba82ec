package app.result

/** Status codes that the API's statusInfo carries and the client acts on. */
enum class ResultCode(val code: Int) {
    /** The app version is too old: the server asks for an update (HTTP's "Upgrade Required"). */
    NEED_UPDATE(426),
}
