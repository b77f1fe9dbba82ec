package app.dialog2

import android.app.Activity
import android.provider.Settings
import android.webkit.WebSettings
import app.common3.ActivityTracker
import app.executor.AppDispatchers
import app.log2.Logger
import appenv.AppContext
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.util.StringUtils
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sydetor.KvProperty

/**
 * Holds the user's privacy consent state and the device identifiers.
 *
 * Identifiers are only handed out (via the `...OrEmpty` properties) once the user
 * has granted permission; before that they read as empty strings.
 */
object PrivacyController : ActivityTracker.AppStateListener {

    const val TAG = "PrivacyController"

    /** MMKV file ID. */
    const val NAME = "PrivacyController"
    /**
     * Multi-process mode so other processes of the app read the same consent and identifiers.
     */
    private val store: MMKV = MMKV.mmkvWithID(NAME, MMKV.MULTI_PROCESS_MODE)

    private var grantUserPermission: Boolean by KvProperty.from(store, KEY_GRANT_USER_PERMISSION, false)
    private var oaidProperty: String by KvProperty.from(store, KEY_USER_OAID, "")
    private var deviceIdProperty: String by KvProperty.from(store, KEY_DEVICE_ID, "")
    private var deviceRegisterTimeProperty: Long by KvProperty.from(store, KEY_DEVICE_REGISTER_TIME, 0L)
    private var isNewDeviceProperty: Int by KvProperty.from(store, KEY_IS_NEW_DEVICE, 0)

    /** `ANDROID_ID`, read once and cached in [store]. */
    val androidId: String by lazy { loadAndroidId() }

    /** The UUID generated on first use; persisted and reused from then on. */
    val uuid: String by lazy { getOrCreateUuid() }
    private var afDidProperty: String by KvProperty.from(store, KEY_AF_DEVICE_ID, "")

    /**
     * User-Agent obtained asynchronously via [android.webkit.WebSettings.getDefaultUserAgent].
     * Not persisted.
     */
    var userAgent: String = ""

    /**
     * Copy-on-write lets one-shot listeners remove themselves while forEach is iterating.
     */
    private val listeners = CopyOnWriteArrayList<PrivacyListener>()

    // ========== Public Properties ==========

    /**
     * Whether the user has granted permission.
     */
    val isPermissionGranted: Boolean get() = grantUserPermission

    /**
     * Safe OAID value: returns empty string when not granted.
     */
    val oaidOrEmpty: String get() = if (this.isPermissionGranted) oaidProperty else ""

    /**
     * Safe AppsFlyer device id: returns empty string when not granted.
     */
    val afDidOrEmpty: String get() = if (this.isPermissionGranted) afDidProperty else ""

    /**
     * `ANDROID_ID`: returns an empty string when not granted.
     */
    val androidIdOrEmpty: String get() = if (this.isPermissionGranted) androidId else ""

    /**
     * Locally generated UUID: returns an empty string when not granted.
     */
    val uuidOrEmpty: String get() = if (this.isPermissionGranted) uuid else ""

    /**
     * Device id: returns an empty string when not granted.
     */
    val deviceIdOrEmpty: String get() = if (this.isPermissionGranted) deviceIdProperty else ""

    /** Whether the device is currently flagged as new (flag == 1). */
    val isNewDevice: Boolean get() = isNewDeviceProperty == NEW_DEVICE

    /**
     * Clears the new-device flag once a day has passed since it was set.
     */
    fun checkNewDeviceExpiry() = resetNewDeviceIfExpired()

    // ========== Listeners ==========

    /**
     * Register a privacy state listener.
     *
     * Idempotent: adding an already-present [listener] again is ignored.
     */
    fun addListener(listener: PrivacyListener) {
        // contains then add is not atomic; two threads adding the same listener at once can both
        // add it.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Unregister a privacy state listener.
     */
    fun removeListener(listener: PrivacyListener) {
        listeners.remove(listener)
    }

    /**
     * Calls [block] once with the OAID: immediately if an OAID is stored or the OAID
     * callback has already arrived, otherwise through a one-shot listener.
     */
    fun whenOaidAvailable(block: (oaid: String) -> Unit) {
        if (this.oaidProperty.isNotEmpty() || oaidReceived) {
            block(this.oaidProperty)
            return
        }
        // The listener removes itself before running block, so a block that re-registers or throws
        // never sees a second onOaidReceived from this registration.
        addListener(object : PrivacyListener {
            override fun onOaidReceived(oaid: String?) {
                removeListener(this)
                block(oaid.orEmpty())
            }
        })
    }

    /**
     * Calls [callback] once permission is granted: immediately if already granted,
     * otherwise through a one-shot listener.
     */
    fun whenPermissionGranted(callback: () -> Unit) {
        if (this.isPermissionGranted) {
            callback()
            return
        }
        addListener(object : PrivacyListener {
            override fun onPermissionGranted() {
                removeListener(this)
                callback()
            }
        })
    }

    /**
     * Calls [callback] once a device id is known: immediately (as not new) if one is stored,
     * otherwise through a one-shot listener.
     */
    fun whenDeviceIdAvailable(callback: (deviceId: String, isNewDevice: Boolean) -> Unit) {
        // A stored id is always reported as not new, even if the stored flag is still 1; only the
        // listener path passes the real flag.
        if (this.deviceIdProperty.isNotEmpty()) {
            callback(this.deviceIdProperty, false)
            return
        }
        addListener(object : PrivacyListener {
            override fun onDeviceIdUpdated(did: String, flag: Int) {
                removeListener(this)
                callback(did, flag == NEW_DEVICE)
            }
        })
    }

    /**
     * Calls [callback] once the User-Agent is known. If it has not been fetched yet, it is
     * fetched in a coroutine (empty on failure) before [callback] runs.
     */
    fun whenUserAgentAvailable(block: () -> Unit) {
        if (userAgent.isNotEmpty()) {
            block()
            return
        }
        // A fresh scope per call: concurrent callers before the first fetch each start their own
        // fetch, and nothing cancels it.
        CoroutineScope(AppDispatchers.main()).launch {
            val ua = try {
                // A failed fetch leaves userAgent empty, so the next call fetches again.
                WebSettings.getDefaultUserAgent(AppContext.instance.application())!!
            } catch (_: Throwable) {
                ""
            }
            userAgent = ua
            // block runs on the IO dispatcher when the UA had to be fetched but on the caller's
            // thread when it was already known.
            withContext(AppDispatchers.io()) {
                block()
            }
        }
    }

    // ========== Lifecycle Callbacks ==========

    /**
     * Stores [oaid] if it is valid and delivers [PrivacyListener.onOaidReceived].
     */
    fun onOaidReceived(oaid: String?) {
        Logger.logInfo(TAG) { "oaid:$oaid" }
        // Set before the validity check so whenOaidAvailable stops waiting even when the delivered
        // OAID is null or invalid; listeners still get the raw value, not the stored one.
        oaidReceived = true
        // An invalid or null OAID leaves any previously stored value untouched rather than
        // clearing it.
        oaid?.takeIf { StringUtils.isValid(it) }?.let { oaidProperty = it }
        listeners.forEach { it.onOaidReceived(oaid) }
    }

    /**
     * Records the grant and delivers [PrivacyListener.onPermissionGranted];
     * does nothing if permission was already granted.
     */
    fun onPermissionGranted() {
        Logger.logInfo(TAG) { "privacy granted" }
        // Repeated grants are ignored, so listeners see onPermissionGranted at most once per
        // stored grant.
        if (this.grantUserPermission) return
        grantUserPermission = true
        listeners.forEach { it.onPermissionGranted() }
    }

    /**
     * Expiry is rechecked on each foreground and background transition so the flag clears without
     * a restart.
     */
    override fun onFront(activity: Activity) {
        this.resetNewDeviceIfExpired()
    }

    override fun onBack(activity: Activity) {
        this.resetNewDeviceIfExpired()
    }

    // ========== Private Implementation ==========

    private fun getOrCreateUuid(): String {
        val stored = store.decodeString(KEY_UUID_ID)
        // Blank counts as missing, so a stored blank value is replaced by a new UUID.
        if (!stored.isNullOrBlank()) return stored
        // Dashes removed, giving 32 hex characters.
        val created = UUID.randomUUID().toString().replace("-", "")
        store.encode(KEY_UUID_ID, created)  // fixed on first generation, never overwritten after that
        return created
    }

    /**
     * Reads ANDROID_ID and caches the result (an empty string on failure).
     */
    private fun loadAndroidId(): String {
        val stored = store.decodeString(KEY_ANDROID_ID)
        // A cached empty result is blank, so a failed or rejected read is retried on the next
        // process start.
        if (!stored.isNullOrBlank()) return stored
        var loaded: String? = null
        try {
            loaded = Settings.System.getString(
                AppContext.instance.application().contentResolver,
                Settings.Secure.ANDROID_ID
            )
        } catch (e: Throwable) {
            Logger.logError(TAG) { "Failed to get Android ID, error=${e.message}" }
        }
        // Plausibility check: blank values or lengths outside 16..64 are treated as empty.
        val value = if ((loaded.isNullOrBlank()) || loaded.length < 16 || loaded.length > 64) "" else loaded
        store.encode(KEY_ANDROID_ID, value)
        return value
    }

    /**
     * Resets the new-device flag once a day has passed since the device was registered as new.
     * Triggered by [checkNewDeviceExpiry], [onFront] and [onBack].
     */
    private fun resetNewDeviceIfExpired() {
        // Both sides are epoch millis, so a device clock moved backwards makes the difference
        // negative and keeps the flag set until a full day of clock time has passed.
        if (this.isNewDevice && System.currentTimeMillis() - this.deviceRegisterTimeProperty >= MILLIS_PER_DAY) {
            updateNewDeviceFlag(OLD_DEVICE)
        }
    }

    // ========== Updates ==========

    /**
     * Stores the new-device flag, records the registration time when the flag becomes 1,
     * and notifies listeners.
     */
    fun updateNewDeviceFlag(flag: Int) {
        isNewDeviceProperty = flag
        if (flag == NEW_DEVICE) {
            deviceRegisterTimeProperty = System.currentTimeMillis()
        }
        // Passes the derived Boolean, so any flag other than 1 is reported as not new.
        listeners.forEach { it.onNewDeviceFlagChanged(this.isNewDevice) }
    }

    /**
     * Stores the device id and new-device flag, then notifies listeners.
     */
    fun updateDeviceId(deviceId: String, flag: Int) {
        deviceIdProperty = deviceId
        // Runs before onDeviceIdUpdated, so listeners receive onNewDeviceFlagChanged first and
        // isNewDevice already reflects the new flag when onDeviceIdUpdated arrives.
        updateNewDeviceFlag(flag)
        listeners.forEach { it.onDeviceIdUpdated(deviceId, flag) }
    }

    /** Stores the AppsFlyer device id. */
    fun setAppsFlyerDid(appsflyerDid: String) {
        afDidProperty = appsflyerDid
    }

    // ========== Internal Constants ==========

    private const val NEW_DEVICE = 1

    private const val OLD_DEVICE = 0

    /**
     * Set once the OAID callback has arrived, even if the OAID it delivered was empty or invalid.
     */
    private var oaidReceived = false

    const val KEY_GRANT_USER_PERMISSION = "GRANT_USER_PERMISSION_KEY"

    const val KEY_ANDROID_ID = "ANDROID_ID_KEY"

    const val KEY_UUID_ID = "UUID_ID_KEY"

    const val KEY_DEVICE_ID = "DEVICE_ID_KEY"

    const val KEY_DEVICE_REGISTER_TIME = "DEVICE_REGISTER_TIME_KEY"

    const val KEY_IS_NEW_DEVICE = "IS_NEW_DEVICE_KEY"

    const val KEY_USER_OAID = "USER_OAID_KEY"

    const val KEY_AF_DEVICE_ID = "AF_DEVICE_ID_KEY"

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms.
     */
    const val MILLIS_PER_DAY: Long = 24L * 60 * 60 * 1000
}
