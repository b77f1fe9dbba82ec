/*
 * Keeps the persisted map of offline bundles keyed by name and applies remote updates to it.
 * initialize() restores the saved config, resumes deleting files of superseded bundles, merges
 * updates parked earlier, moves bundle directories once, and drops entries whose directories are
 * gone; it then releases a latch that lookups and fetches wait on for at most two seconds.
 * fetchRemoteBundleInfo asks the update service for newer versions, queues one download per
 * candidate, and merges each success through updateBundleConfig. That merge parks updates for
 * names locked by useBundle in a persisted pending list, and records replaced entries for deletion
 * at the next init.
 */
package kama.offline

import android.os.SystemClock
import app.bundle.BundleManager
import app.bundle.KamaFlags
import app.base.getEventSender
import app.base.getIoDispatcher
import app.base.getLogger
import app.identity.JsonUtils
import app.offline.PelreLorConfigHolder
import app.offline.PelreLorInfo
import app.offline.PelreLorMeta
import app.offline.getBundleVersionDir
import app.offline.getBundleZipFile
import app.offline.getPatchZipFile
import app.offline.isNewerVersion
import app.offline.moveBundleDir
import app.download2.DownloadClient
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object PelreLorManager {
    const val TAG = "BundleManager"

    private val settingsStore = KamaFlags.prefs
    /**
     * Set from SystemClock.elapsedRealtime() when a fetch starts, so it is milliseconds since
     * boot, not wall-clock time.
     */
    var lastFetchTime: Long = 0
    private var initialized = false
    private val listeners = CopyOnWriteArrayList<BundleUpdateListener>()
    /**
     * Counted down once, after initialize() finishes whether it succeeded or failed; waitForInit
     * stops waiting on it after two seconds.
     */
    private val initLatch = CountDownLatch(1)
    private val bundleLock = Object()
    /**
     * Replaced as a whole under bundleLock rather than changed in place; getBundles hands out
     * copies of its map.
     */
    private var bundleConfig = PelreLorConfigHolder()
    /**
     * JSON mirror of bundleConfig, rewritten whenever the config changes so the next initialize()
     * can restore it.
     */
    private var bundleConfigStr by settingsStore.createValueDelegate("bundleConfigStr", String::class.java, "")
    /**
     * Turns true after migrateLegacyBundles has moved every known bundle directory, so the move
     * happens once per install.
     */
    var bundleConfigMigrate by settingsStore.createValueDelegate("bundleConfigMigrate", Boolean::class.java, false)
        private set
    // Reads the flag's previous value and marks it as set.
    private val migrateLazy = lazy {
        KamaFlags.hasLaunchOptimize.also { KamaFlags.hasLaunchOptimize = true }
    }
    /**
     * The first read in a process returns the flag's value from before that read and sets the
     * flag; later reads return the cached first value.
     */
    val isMigrationDone: Boolean get() = migrateLazy.value
    // Names of bundles in use; updates for them are parked in the pending list.
    private val lockedVersions = ConcurrentHashMap.newKeySet<String>()
    private val pendingLock = Object()
    /**
     * Updates parked because their bundle was locked; replaced under pendingLock and mirrored to
     * pendingBundleConfigsStr.
     */
    private var pendingBundles = emptyList<PelreLorInfo>()
    private var pendingBundleConfigsStr by settingsStore.createValueDelegate("pendingBundleConfigsStr", String::class.java, "")
    /**
     * JSON of pendingList, the superseded bundles whose files still have to be deleted.
     */
    private var deprecatedBundleConfigStr by settingsStore.createValueDelegate("deprecatedBundleConfigStr", String::class.java, "")
    /**
     * Superseded bundles awaiting deletion; every access synchronizes on the list itself.
     */
    private val pendingList = ArrayList<PelreLorInfo>()
    private val downloadQueueLazy = lazy {
        // Queue width comes from the manager's limit, or 5 with no manager; maxOf keeps it at
        // least 1, so a limit of 0 gives a width of 1.
        val count = BundleManager.Companion.getBundleManager()?.currentBundleInfo?.limit ?: 5
        KamaUpdateQueue(maxOf(count, 1))
    }
    val downloadQueue: KamaUpdateQueue get() = downloadQueueLazy.value

    /**
     * Synchronized so that concurrent callers run the setup once. After a failure initialized
     * stays false and a later call tries again, but the latch has already been released.
     */
    @Synchronized
    internal fun initialize(): Boolean {
        if (initialized) {
            return true
        }
        getLogger().d(TAG, "PelreLorManager init start...")
        try {
            // Order matters: the saved config must be loaded before pending updates merge into it,
            // and migration and the missing-directory check must see the merged map.
            prepareBundleConfig()
            deleteDeprecatedBundleAsync()
            preparePendingBundleList()
            migrateLegacyBundles()
            removeMissingBundles()
            getLogger().d(TAG, "初始化完成: ${getBundles()}")
            initialized = true
            reportLocalSettings()
        } catch (e: Exception) {
            getLogger().e(TAG, "PelreLorManager init fail: ${e.message}")
            initialized = false
            return false
        } finally {
            // Released in finally so that a failed init does not hold waiters for the full
            // timeout.
            JsonUtils.runAsync { initLatch.countDown() }
        }
        return true
    }

    private fun migrateLegacyBundles() {
        if (bundleConfigMigrate) {
            return
        }
        getBundles().forEach { it.value.moveBundleDir() }
        bundleConfigMigrate = true
    }

    private fun prepareBundleConfig() {
        synchronized(bundleLock) {
            val start = System.currentTimeMillis()
            getLogger().d(TAG, "prepareBundleConfig")
            // A null value or a parse error falls back to an empty holder instead of failing init.
            val config = bundleConfigStr?.let {
                try {
                    JsonUtils.gson().fromJson<PelreLorConfigHolder>(it, object : TypeToken<PelreLorConfigHolder>() {}.type)
                } catch (e: Exception) {
                    null
                }
            } ?: PelreLorConfigHolder()
            bundleConfig = config
            if (!bundleConfig.resourceMap.isNullOrEmpty()) {
                // Set to 1 only when at least one bundle is known.
                KamaFlags.hasUpdateConfig = 1
            }
            getLogger().d(TAG, "prepareBundleConfig duration:" + (System.currentTimeMillis() - start))
        }
    }

    private fun preparePendingBundleList() {
        val start = System.currentTimeMillis()
        getLogger().d(TAG, "preparePendingBundleList:$pendingBundleConfigsStr")

        pendingBundles = pendingBundleConfigsStr?.let {
            try {
                JsonUtils.gson().fromJson<List<PelreLorInfo>?>(it, object : TypeToken<List<PelreLorInfo>>() {}.type)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
        // Names that are still locked are parked again; the rest merge into the config.
        updateBundleConfig(pendingBundles)
        if (pendingBundles.isNotEmpty()) {
            resetPendingBundleConfig()
        }
        getLogger().d(TAG, "preparePendingBundleList duration:" + (System.currentTimeMillis() - start))
    }

    /**
     * Names are collected first and removed afterwards. currentBundles is a copy, so the result is
     * stored back as a new config and persisted. Each dropped bundle is reported with the reason
     * "init".
     */
    private fun removeMissingBundles() {
        synchronized(bundleLock) {
            val currentBundles = getBundles()
            val missingBundles = ArrayList<String>()

            currentBundles.forEach { entry ->
                val bundleName = entry.key
                val bundle = entry.value
                val bundleDir = bundle.getBundleVersionDir()
                if (!bundleDir.exists()) {
                    missingBundles.add(bundleName)
                    getLogger().d(TAG, "Bundle directory not found, removing from config: $bundleName")
                }
            }
            if (missingBundles.isNotEmpty()) {
                missingBundles.forEach { bundleName ->
                    val removedBundle = currentBundles.remove(bundleName)
                    removedBundle?.let { reportKamaBundleMiss(it, "init") }
                }
                bundleConfig = bundleConfig.copy(resourceMap = currentBundles)
                bundleConfigStr = JsonUtils.toJson(bundleConfig)
                getLogger().d(TAG, "Updated bundle config after removing ${missingBundles.size} missing bundles")
            }
        }
    }

    private fun resetPendingBundleConfig() = synchronized(pendingLock) {
        pendingBundles = emptyList()
        pendingBundleConfigsStr = JsonUtils.toJson(pendingBundles)
        getLogger().d(TAG, "resetPendingBundleConfig")
    }

    /**
     * Drops any earlier parked entry with the same name, so only the newest pending update per
     * bundle is kept, placed at the end.
     */
    private fun updatePendingBundleConfig(bundle: PelreLorInfo) = synchronized(pendingLock) {
        val newBundles = pendingBundles.toMutableList().apply {
            removeAll { it.bundleName == bundle.bundleName }
            add(bundle)
        }
        pendingBundles = newBundles
        pendingBundleConfigsStr = JsonUtils.toJson(newBundles)
        getLogger().d(TAG, "updatePendingBundleConfig: $pendingBundles")
    }

    /**
     * Called during init and after each successful download. Entries without a name are skipped,
     * and a null or empty list changes nothing.
     */
    private fun updateBundleConfig(list: List<PelreLorInfo>?) {
        synchronized(bundleLock) {
            if (list.isNullOrEmpty()) {
                return
            }
            val successfulBundles = ArrayList<PelreLorInfo>()
            list
                .filter { !it.bundleName.isNullOrEmpty() }
                .forEach { bundle ->
                    if (isVersionLocked(bundle)) {
                        updatePendingBundleConfig(bundle)
                    } else {
                        successfulBundles.add(bundle)
                    }
                    getLogger().d(TAG, "success update bundle:$bundle hasLockedVersion:${isVersionLocked(bundle)}")
                }
            if (successfulBundles.isEmpty()) {
                return
            }
            val oldConfig: PelreLorConfigHolder = bundleConfig
            val oldBundles = oldConfig.resourceMap?.toMutableMap() ?: mutableMapOf()
            // Names are non-empty here because of the filter above.
            val newBundleMap = successfulBundles.associateBy { it.bundleName!! }
            // Map plus keeps the new entry for a shared key: old {a:v1, b:v1} with update a:v2
            // gives {a:v2, b:v1}.
            val newBundles = oldBundles + newBundleMap
            val newConfig = oldConfig.copy(resourceMap = newBundles)
            bundleConfig = newConfig
            bundleConfigStr = JsonUtils.toJson(newConfig)
            getLogger().d(TAG, "updateBundleConfig: newBundleMap:$newBundleMap newConfig:$newConfig")
            KamaFlags.hasUpdateConfig = 1
            // For each merged bundle, the entry it replaced is queued for file deletion at the
            // next init, and listeners are told while bundleLock is still held.
            successfulBundles.forEach { updatedBundle ->
                val oldBundle: PelreLorInfo? = oldBundles[updatedBundle.bundleName]
                oldBundle?.let {
                    synchronized(pendingList) {
                        pendingList.add(it)
                        deprecatedBundleConfigStr = JsonUtils.toJson(pendingList)
                    }
                }
                listeners.forEach { listener ->
                    listener.onResult(updatedBundle)
                }
            }
        }
    }

    /**
     * Returns false for a null or empty name.
     */
    fun isVersionLocked(bundle: PelreLorInfo): Boolean {
        val bundleName = bundle.bundleName
        return !bundleName.isNullOrEmpty() && lockedVersions.contains(bundleName)
    }

    /**
     * With tryGet true the call does not wait for init, so before init it may find no entry.
     */
    fun getBundleInfo(bundleName: String, tryGet: Boolean = false): PelreLorInfo? {
        getLogger().d(TAG, "getBundleInfo name:$bundleName  tryGet:$tryGet")
        if (!tryGet) {
            waitForInit()
        }
        synchronized(bundleLock) { return bundleConfig.resourceMap?.get(bundleName) }
    }

    /**
     * Locks the name only when the bundle exists, so later updates for it are parked instead of
     * replacing files in use.
     */
    internal fun useBundle(bundleName: String): PelreLorInfo? {
        getLogger().d(TAG, "useBundle name:$bundleName")
        waitForInit()
        synchronized(bundleLock) {
            val bundle = bundleConfig.resourceMap?.get(bundleName)
            bundle?.let { lockVersion(bundleName) }
            return bundle
        }
    }

    /**
     * Null or empty names are ignored. Adding a name twice changes nothing because the backing
     * collection is a set.
     */
    fun lockVersion(bundleName: String?) {
        if (bundleName.isNullOrEmpty()) {
            return
        }
        getLogger().d(TAG, "lockVersion: $bundleName")
        lockedVersions.add(bundleName)
    }

    fun addListener(listener: BundleUpdateListener) {
        // A listener already present is not added again.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: BundleUpdateListener) {
        listeners.remove(listener)
    }

    private fun reportLocalSettings() {
        // Sends each bundle name with its local version.
        val localSettings = getBundles().mapValues { it.value.bundleVersion }
        getEventSender().trackEvent("kama_local_settings", localSettings.toMutableMap<String, Any?>().packKamaBundleStatus())
    }

    private fun reportUpdateResult(info: PelreLorInfo, errorCode: Int) {
        // An errorCode of 0 counts as success.
        val properties = mapOf(
            "error_code" to errorCode,
            "result" to JsonUtils.boolToString(errorCode == 0),
        )
        getEventSender().trackEvent("kama_update_result", properties.packBundleInfo(info))
    }

    private fun deleteBundleFiles(bundle: PelreLorInfo) {
        // Removes the version directory, the full zip and the patch zip off the calling thread.
        JsonUtils.runAsync {
            bundle.getBundleVersionDir().deleteRecursively()
            bundle.getBundleZipFile().delete()
            bundle.getPatchZipFile().delete()
        }
    }

    /**
     * Loads the superseded list saved by updateBundleConfig. The entries go into pendingList
     * first, so anything superseded in the meantime lands in the same list. After the loop,
     * whatever is left is persisted again.
     */
    private fun deleteDeprecatedBundleAsync() {
        val bundles = deprecatedBundleConfigStr?.let {
            try {
                JsonUtils.gson().fromJson<List<PelreLorInfo>?>(it, object : TypeToken<List<PelreLorInfo>>() {}.type)
            } catch (e: Exception) {
                null
            }
        } ?: emptyList()
        if (bundles.isEmpty()) {
            return
        }
        synchronized(pendingList) { pendingList.addAll(bundles) }
        CoroutineScope(getIoDispatcher()).launch {
            bundles.forEach { bundle ->
                deleteBundleFiles(bundle)
                synchronized(pendingList) { pendingList.remove(bundle) }
            }
            synchronized(pendingList) { deprecatedBundleConfigStr = JsonUtils.toJson(pendingList) }
        }
    }

    private fun enqueueUpdate(oldBundle: PelreLorInfo?, newBundle: PelreLorInfo, listener: (PelreLorInfo, success: Boolean, errorCode: Int) -> Unit) {
        val task = BundleUpdateTask(oldBundle, newBundle)
        downloadQueue.enqueue(task, listener)
    }

    /**
     * The LinkedHashSet keeps the requested names in their given order for the request.
     */
    internal fun fetchRemoteBundleInfo(requestedBundleNames: LinkedHashSet<String>, listener: BundleListListener? = null) {
        getLogger().d(TAG, "fetchRemoteBundleInfo")
        lastFetchTime = SystemClock.elapsedRealtime()
        CoroutineScope(getIoDispatcher()).launch {
            waitForInit()
            val service = getUpdateService()
            // With no service the list is empty, and the listener gets an empty result below.
            val remoteBundles: List<PelreLorInfo> = service?.fetchPelreLor(buildLocalVersions(requestedBundleNames)).orEmpty()
            val currentBundles = getBundles()
            // local may be null for a bundle not yet on the device; isNewerVersion decides how
            // that compares.
            val updateCandidates = remoteBundles.filter { remote ->
                val local = currentBundles[remote.bundleName]
                remote.isNewerVersion(local)
            }
            if (updateCandidates.isEmpty()) {
                listener?.onItemsReady(emptyList())
                return@launch
            }
            // Download callbacks may run on other threads, so results and the counter are guarded
            // by this lock. The listener fires once, when completed reaches total. With 3
            // candidates, the third callback makes completed 3 and delivers the results.
            val results = mutableMapOf<String, UpdateResult>()
            val lock = Object()
            var completed = 0
            val total: Int = updateCandidates.size
            updateCandidates.forEach { remoteBundle ->
                val localBundle = currentBundles[remoteBundle.bundleName]
                getLogger().d(TAG, "update bundle bundleName:${remoteBundle.bundleName} newVersion:${remoteBundle.bundleVersion} > currentVersion:${localBundle?.bundleVersion}")
                enqueueUpdate(localBundle, remoteBundle) { updated, success, errorCode ->
                    if (success) {
                        // A success merges through updateBundleConfig, which parks the update if
                        // the bundle is locked.
                        updateBundleConfig(listOf(updated))
                        reportUpdateResult(updated, 0)
                    } else {
                        reportUpdateResult(updated, errorCode)
                    }
                    synchronized(lock) {
                        // A result with no name still counts toward completed but adds no entry,
                        // so the final list can be shorter than total.
                        updated.bundleName?.let { bundleName ->
                            results[bundleName] = UpdateResult(
                                bundleInfo = updated,
                                success = success,
                                errMsg = if (success) "" else "Update failed with error code: $errorCode",
                            )
                        }
                        completed++
                        if (completed == total) {
                            val finalResults = results.values.toList()
                            getLogger().d(TAG, "All bundle updates completed, calling listener with ${finalResults.size} results")
                            listener?.onItemsReady(finalResults)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blocks for at most two seconds. A timeout or an interrupt is only logged, and the caller
     * goes on with whatever config is loaded.
     */
    private fun waitForInit() {
        try {
            val start = System.currentTimeMillis()
            if (!initLatch.await(2, TimeUnit.SECONDS)) {
                getLogger().e(TAG, "waitForInit timeout")
            }
            getLogger().d(TAG, "waitForInit duration:" + (System.currentTimeMillis() - start))
        } catch (e: InterruptedException) {
            getLogger().e(TAG, "waitForInit interrupt")
        }
    }

    /**
     * Builds one entry per requested name, with a null version when the bundle is not stored
     * locally.
     */
    private fun buildLocalVersions(requestedBundleNames: LinkedHashSet<String>): List<PelreLorMeta> {
        val localVersions = ArrayList<PelreLorMeta>(requestedBundleNames.size)
        for (bundleName in requestedBundleNames) {
            val localBundle = getBundleInfo(bundleName)
            localVersions.add(
                PelreLorMeta(
                    bundleName = bundleName,
                    bundleVersion = localBundle?.bundleVersion,
                )
            )
        }
        return localVersions
    }

    /**
     * Returns a copy, so callers can change the map without touching bundleConfig.
     */
    fun getBundles(): MutableMap<String, PelreLorInfo> = synchronized(bundleLock) {
        bundleConfig.resourceMap?.toMutableMap() ?: mutableMapOf()
    }

    /**
     * The update client is the bundle manager's currentBundleInfo, or null when no manager exists.
     */
    private fun getUpdateService(): DownloadClient? = BundleManager.Companion.getBundleManager()?.currentBundleInfo
}
