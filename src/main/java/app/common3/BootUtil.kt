/*
 * recordBoot reads the count, remembers in memory whether it was zero, then writes count + 1.
 * isInitialFirstInit prefers that in-memory answer and reads the store only when recordBoot has
 * not run in this process.
 */
package app.common3

import appenv.AppContext
import com.tencent.mmkv.MMKV

/**
 * Launch history of this install: MmkvInitTask records each boot once MMKV is up; the first boot
 * also stores its time.
 */
object BootUtil {
    private const val KEY_BOOT_COUNT = "boot_count"
    private const val KEY_FIRST_LAUNCH = "first_launch_time"

    private val store: MMKV by lazy { MMKV.mmkvWithID("BootUtil") }

    /**
     * Null until recordBoot runs; volatile so a value set on one thread is seen by readers on
     * others.
     */
    @Volatile
    private var firstInit: Boolean? = null

    @JvmStatic
    fun recordBoot() {
        val count = store.decodeInt(KEY_BOOT_COUNT, 0)
        // For example, the first launch reads 0, so firstInit is true and 1 is stored; the next
        // launch reads 1, sets false and stores 2.
        firstInit = count == 0
        if (count == 0) store.encode(KEY_FIRST_LAUNCH, System.currentTimeMillis())
        store.encode(KEY_BOOT_COUNT, count + 1)
    }

    /** True in the process of the install's first launch. */
    @JvmStatic
    fun isInitialFirstInit(): Boolean = firstInit ?: (store.decodeInt(KEY_BOOT_COUNT, 0) <= 1)

    /** True when the app was installed, not updated, to its current version. */
    @JvmStatic
    fun isNewInstall(): Boolean {
        val context = AppContext.instance().context()
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return info.firstInstallTime == info.lastUpdateTime
    }

    /** When the install was first launched (now, if no boot is recorded yet). */
    @JvmStatic
    fun getFirstLaunchTimeStamp2(): Long =
        store.decodeLong(KEY_FIRST_LAUNCH, 0L).takeIf { it > 0L } ?: System.currentTimeMillis()
}
