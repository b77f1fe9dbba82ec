package app.debug

/** Device values that web and push code share: the push device token. DeviceInfoProvider implements it. */
interface WebkitSettings {
    fun setDeviceToken(token: String?)

    fun getDeviceToken(): String?
}
