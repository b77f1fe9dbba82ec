/*
 * Finds the implementations of a service interface in a fixed order. The providers registered for
 * it come first, read from the component index at startup or added by register. After them comes a
 * table of fallback implementations built by class name. Built instances are cached per service
 * class in two slot lists, one for providers and one for fallbacks. loadAll walks indexes from
 * zero through resolve, which checks the caches under a lock on the service class and otherwise
 * calls instantiate; classes that fail to load leave a null slot and are stepped over, and the
 * optional listener hears how long builds and lookups took.
 */
package annotations

import startup.AppInitTask
import app.wallet2.PaymentService
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.share.api.ShareApi
import config.ConfigProvider
import home.DefaultHomeActionService
import home.HomeActionService
import image.inspector.ImageInspectorImpl
import inspector.api.EmptyInspectorDataSource
import inspector.api.InspectorDataSource
import settings.CommonConfigProvider
import settings.WebConfigProvider
import analytics.EventTracker
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds all state in its own maps, so registrations and cached instances are shared by every
 * caller for as long as the class stays loaded.
 */
object ClaymoreServiceLoader {
    /**
     * Resource path that init reads from the class loader; each line names a service class and
     * then an implementation class, separated by a space.
     */
    private const val COMPONENT_INDEX = "META-INF/claymore/components"

    /**
     * Timing callbacks; implClass is null when nothing came back, and elapsedMs is measured with
     * System.currentTimeMillis.
     */
    interface Listener {
        /**
         * Called only when a fallback is built, never for registered providers, and it gets the
         * fallback's own slot index rather than the overall index.
         */
        fun onInstantiated(serviceClass: Class<*>, implClass: Class<*>?, index: Int, elapsedMs: Long)
        /**
         * Called after every resolve, for cached, newly built and null values alike.
         */
        fun onResolved(serviceClass: Class<*>, implClass: Class<*>?, index: Int, elapsedMs: Long)
    }

    /**
     * Null means no callbacks are made; it is read at each callback without a lock.
     */
    var listener: Listener? = null

    /**
     * Registered providers per service class, kept in registration order; a provider's position in
     * the set is its overall index.
     */
    private val providers: MutableMap<Class<*>, LinkedHashSet<Provider<*>>> = ConcurrentHashMap()
    /**
     * Built provider instances, where slot i holds provider i; a slot holds null after a failed
     * load.
     */
    private val providerInstances: MutableMap<Class<*>, MutableList<Any?>> = ConcurrentHashMap()
    /**
     * Built fallback instances, where slot i holds createFallback index i; that slot is the
     * overall index minus the size of the provider list above.
     */
    private val fallbackInstances: MutableMap<Class<*>, MutableList<Any?>> = ConcurrentHashMap()

    /**
     * Hands back the index unchanged; resolve and the error path in loadAll both pass indexes
     * through it before reading slots.
     */
    private fun <T> normalize(serviceClass: Class<T>, index: Int): Int = index

    /**
     * Subtracts the cached provider slots, not the registered providers, so with 2 provider slots
     * cached, overall index 3 maps to fallback slot 1.
     */
    private fun <T> fallbackIndex(serviceClass: Class<T>, index: Int): Int {
        val providerCount = providerInstances[serviceClass]?.size ?: 0
        return index - providerCount
    }

    /**
     * True while the index still points into the registered providers, for example indexes 0 and 1
     * when two are registered.
     */
    private fun <T> hasProvider(serviceClass: Class<T>, index: Int): Boolean {
        return index < (providers[serviceClass]?.size ?: 0)
    }

    /**
     * True when the index is past every registered provider and its fallback slot is below
     * fallbackCount. With 1 provider registered and cached and a count of 2, indexes 1 and 2
     * qualify and 3 does not.
     */
    private fun <T> hasFallback(serviceClass: Class<T>, index: Int): Boolean {
        return index >= (providers[serviceClass]?.size ?: 0) &&
                index - (providerInstances[serviceClass]?.size ?: 0) < fallbackCount(serviceClass)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getAt(serviceClass: Class<T>, index: Int, cache: MutableMap<Class<*>, MutableList<Any?>>): T? {
        // getOrNull gives null for a slot past the end, so a missing list and a short list both
        // read as not cached.
        return cache[serviceClass]?.getOrNull(index) as T?
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getCached(serviceClass: Class<T>, index: Int): T? {
        if (index < (providerInstances[serviceClass]?.size ?: 0)) return getAt(serviceClass, index, providerInstances)
        // An index inside the registered providers but beyond the cached ones has not been built
        // yet.
        if (index < (providers[serviceClass]?.size ?: 0)) return null
        // With 1 provider slot cached, overall index 2 reads fallback slot 1.
        val fIndex = index - (providerInstances[serviceClass]?.size ?: 0)
        return getAt(serviceClass, fIndex, fallbackInstances)
    }

    /**
     * Appends one null when the index is at or past the end, so a failed load still takes up a
     * slot and later fallback indexes keep their offset. It adds at most one entry, so slots must
     * be reached in order.
     */
    private fun <T> ensureSlot(serviceClass: Class<T>, index: Int, map: MutableMap<Class<*>, MutableList<Any?>>) {
        val list = map.getOrPut(serviceClass) { mutableListOf() }
        if (index >= list.size) list.add(null)
    }

    /**
     * Replaces the slot if it exists, else appends; the index must be at most the list size, or
     * add throws IndexOutOfBoundsException.
     */
    private fun <T> putAt(map: MutableMap<Class<*>, MutableList<Any?>>, serviceClass: Class<T>, index: Int, value: T) {
        val list = map.getOrPut(serviceClass) { mutableListOf() }
        // Removing and then adding at the same index keeps every other entry in place.
        if (index < list.size) list.removeAt(index)
        list.add(index, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> providerAt(serviceClass: Class<T>, index: Int): T? {
        // Copies the set to a list on each call so it can pick a provider by insertion position,
        // then calls get; for IndexedProvider this builds a new instance each time unless the
        // class has an INSTANCE field.
        return providers[serviceClass]?.toList()?.getOrNull(index)?.let { it as Provider<T> }?.get()
    }

    /**
     * Builds the value for an index that missed the cache, from a registered provider first and
     * otherwise from createFallback. A value is cached only when it is non-null. Runs under the
     * service class lock that resolve takes.
     */
    private fun <T> instantiate(serviceClass: Class<T>, index: Int): T? {
        val startTime = System.currentTimeMillis()

        // On the provider path a null result is returned but not cached, and the listener is not
        // told.
        if (index < (providers[serviceClass]?.size ?: 0)) {
            val value = providerAt(serviceClass, index)
            if (value != null) putAt(providerInstances, serviceClass, index, value)
            return value
        }

        if (index < (providers[serviceClass]?.size ?: 0)) return null
        // Stops past the last fallback: with no providers and a count of 2, index 2 gives 2 - 0 >=
        // 2 and returns null, which ends the walk.
        if (index - (providerInstances[serviceClass]?.size ?: 0) >= fallbackCount(serviceClass)) return null

        val fIndex = index - (providerInstances[serviceClass]?.size ?: 0)
        // A NoClassDefFoundError from newInstance passes up from here to the catch in loadAll's
        // hasNext.
        val fallbackValue = createFallback(serviceClass, fIndex)

        if (fallbackValue != null) {
            val currentFallbackIndex = fIndex
            listener?.onInstantiated(
                serviceClass,
                fallbackValue::class.java,
                currentFallbackIndex,
                System.currentTimeMillis() - startTime
            )
            // Stored after the callback, so if onInstantiated throws, the value is not cached.
            putAt(fallbackInstances, serviceClass, fIndex, fallbackValue)
        }

        return fallbackValue
    }

    /**
     * Adds a provider under the same per-class lock that resolve takes. A provider whose key
     * equals one already in the set is dropped, so the first registration of a key keeps its
     * position.
     */
    @JvmStatic
    fun <T> register(serviceClass: Class<T>, loader: Provider<T>) {
        // Locks on the Class object itself; the LinkedHashSet is guarded only by this lock.
        synchronized(serviceClass) {
            if (providers[serviceClass] == null) {
                providers[serviceClass] = LinkedHashSet()
            }
            providers[serviceClass]?.add(loader)
        }
    }

    private fun <T> resolve(serviceClass: Class<T>, index: Int): T? {
        // Taken before the lock, so the time reported to onResolved includes time spent waiting
        // for it.
        val startTime = System.currentTimeMillis()
        synchronized(serviceClass) {
            val normalizedIndex = normalize(serviceClass, index)
            val value = getCached(serviceClass, normalizedIndex) ?: instantiate(serviceClass, normalizedIndex)
            // value?.javaClass is null when nothing resolved, and hasNext reads that null as the
            // end of the walk.
            listener?.onResolved(serviceClass, value?.javaClass, normalizedIndex, System.currentTimeMillis() - startTime)
            return value
        }
    }

    /**
     * Returns a lazy iterator over indexes 0, 1, 2 and on: registered providers come first, then
     * fallbacks, and the walk ends at the first index that resolves to null. Instances are built
     * only as hasNext reaches them, and each iterator keeps its own index while sharing the
     * caches.
     */
    @JvmStatic
    fun <T> loadAll(serviceClass: Class<T>): Iterator<T> {
        return object : Iterator<T> {
            /**
             * Next index to resolve; hasNext moves it past skipped and failed slots, and next
             * moves it past the value it returns.
             */
            var index = 0

            override fun hasNext(): Boolean {
                while (true) {
                    // Only NoClassDefFoundError is caught here. Any other exception from resolve
                    // leaves hasNext, such as NoSuchMethodException for a class without a
                    // no-argument constructor.
                    try {
                        val service = resolve(serviceClass, index)
                        // Services that ask to be skipped are passed over.
                        if ((service as? Skippable)?.shouldSkip() == true) {
                            index++
                            continue
                        }
                        // A null value ends the walk even if later indexes would resolve, for
                        // example when a provider's get returned null.
                        return service != null
                    } catch (e: NoClassDefFoundError) {
                        // Keep an empty slot for the class that failed to load and move on.
                        val normalized = normalize(serviceClass, index)
                        // The failed index is charged to the fallback list when it lies past the
                        // registered providers and within fallbackCount; otherwise it is charged
                        // to the provider list.
                        if (hasFallback(serviceClass, normalized)) {
                            ensureSlot(serviceClass, fallbackIndex(serviceClass, normalized), fallbackInstances)
                        } else {
                            if (!hasProvider(serviceClass, normalized)) {
                                // Reached when the index is neither a provider nor a fallback
                                // slot; this RuntimeException leaves hasNext and is caught by
                                // loadFirstOrNull.
                                throw RuntimeException("This should never happen!")
                            }
                            // The null provider slot still grows providerInstances, so with one
                            // provider that failed, index 1 maps to fallback slot 0.
                            ensureSlot(serviceClass, normalized, providerInstances)
                        }
                        index++
                    }
                }
            }

            override fun next(): T {
                // Re-resolves the index where hasNext stopped, which now comes from the cache.
                // Called without hasNext, it can return a Skippable service, and past the end the
                // !! throws NullPointerException.
                return resolve(serviceClass, index++)!!
            }
        }
    }

    /**
     * Throws NoSuchElementException when nothing resolves, and lets other failures from the walk
     * through.
     */
    @JvmStatic
    fun <T> loadFirst(serviceClass: Class<T>): T = loadAll(serviceClass).asSequence().first()
    @JvmStatic
    fun <T> loadFirstOrNull(serviceClass: Class<T>): T? = try {
        loadAll(serviceClass).asSequence().first()
    } catch (e: Exception) {
        null
    }

    /**
     * Classes of the fallback table that are looked up by name: a class not in this build reads as
     * null, so its branch matches no service, and building it throws NoClassDefFoundError, which
     * loadAll treats like any class that fails to load.
     */
    private val namedClasses: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Looks each name up once and caches the answer. A missing class is stored as Unit because
     * ConcurrentHashMap takes no null values, and the cast below turns it back into null. Passing
     * false to forName loads the class without running its static initializers.
     */
    private fun named(name: String): Class<*>? {
        val found = namedClasses.getOrPut(name) {
            try {
                Class.forName(name, false, ClaymoreServiceLoader::class.java.classLoader)
            } catch (e: ClassNotFoundException) {
                Unit
            }
        }
        return found as? Class<*>
    }

    /**
     * Calls the no-argument constructor, made accessible so a private one also works. An unknown
     * name becomes NoClassDefFoundError, so loadAll steps over it like a class that fails to link.
     */
    private fun newInstance(name: String): Any {
        val clazz = named(name) ?: throw NoClassDefFoundError(name)
        val constructor = clazz.getDeclaredConstructor()
        constructor.isAccessible = true
        return constructor.newInstance()
    }

    /**
     * The classes annotated @ComponentBinding / @ComponentMapping, listed at build time in
     * META-INF/claymore/components (bindings first), are registered when the loader starts.
     */
    init {
        // Runs in textual order with the property initializers, so it must stay below providers
        // and namedClasses, which register and named use. getResources returns the index from
        // every location the class loader serves, in the loader's order.
        val loader = ClaymoreServiceLoader::class.java.classLoader
        // Each line is trimmed and split on single spaces. Lines with fewer than two fields are
        // dropped, fields past the second are ignored, and a service class that cannot be found
        // registers nothing.
        loader?.getResources(COMPONENT_INDEX)?.toList()?.forEach { url ->
            url.openStream().bufferedReader().useLines { lines ->
                lines.map { it.trim().split(" ") }.filter { it.size >= 2 }.forEach { (service, impl) ->
                    @Suppress("UNCHECKED_CAST")
                    (named(service) as Class<Any?>?)?.let { register(it, IndexedProvider(impl)) }
                }
            }
        }
    }

    /** Builds the indexed class by name: a Kotlin object's instance, else a new instance. */
    private class IndexedProvider<T>(private val implName: String) : Provider<T>() {
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val clazz = named(implName) ?: throw NoClassDefFoundError(implName)
            val instance = try {
                // A Kotlin object exposes its single instance as a static INSTANCE field, read
                // here with a null receiver; a class without that field falls through to its
                // no-argument constructor.
                clazz.getDeclaredField("INSTANCE").get(null)
            } catch (e: NoSuchFieldException) {
                newInstance(implName)
            }
            return instance as T
        }

        /**
         * The implementation name is the key, so two index lines naming the same implementation
         * for one service register it once.
         */
        override fun key(): Any = implName
    }

    /**
     * Equality and hashing go only through key(), which lets the LinkedHashSet in providers drop
     * duplicate registrations; a key must not change while it is registered.
     */
    abstract class Provider<T> {
        abstract fun get(): T
        abstract fun key(): Any
        override fun hashCode(): Int = key().hashCode()
        override fun equals(other: Any?): Boolean = key() == (other as? Provider<*>)?.key()
    }

    /**
     * Gives the number of fallback slots per service, or 0 for any service not listed. Each count
     * must match createFallback, which answers indexes 0 to count minus 1, because instantiate
     * stops at this count. AppInitTask has 8, so indexes 0 to 7 reach createFallback.
     */
    @JvmStatic
    fun <T> fallbackCount(serviceClass: Class<T>): Int {
        return when (serviceClass) {
            // Branches are tested top to bottom, and each named branch looks its class up through
            // the namedClasses cache.
            named("account.AccountStore") -> 1
            PaymentService::class.java -> 1
            named("media.MediaService") -> 1
            named("player.PlayerService") -> 1
            named("webapi.WebApi") -> 2
            named("media.MediaUploader") -> 2
            AppInitTask::class.java -> 8
            named("aicreation.AICreationService") -> 2
            named("payment.PaymentConfig") -> 1
            named("appconfig.NetworkConfig") -> 1
            named("appconfig.StorageConfig") -> 1
            named("appconfig.LocaleConfig") -> 1
            named("appconfig.FeatureConfig") -> 1
            named("appconfig.ThemeConfig") -> 1
            named("appconfig.LogConfig") -> 1
            named("feedback.FeedbackService") -> 2
            named("app.setting.update.AppUpdateStarter") -> 1
            SettingApi::class.java -> 2
            ConfigProvider::class.java -> 2
            named("loginimpl.LoginPageProvider") -> 1
            named("login.LoginService") -> 2
            named("notification.NotificationService") -> 2
            named("common.CommonUiService") -> 2
            named("imagepicker.ImagePickerService") -> 2
            named("com.pelneren.moss.common.ui.dialog.ConfirmDialog\$Service") -> 1
            HomeActionService::class.java -> 2
            named("account.AccountService") -> 2
            named("push.PushService") -> 2
            named("creatorapi.CreatorApi") -> 2
            named("chat.ChatService") -> 2
            EventTracker::class.java -> 1
            named("detail.DetailService") -> 2
            named("reactnativeapi.ReactNativeApi") -> 2
            named("campaign.CampaignService") -> 2
            named("walletapi.WalletApi") -> 2
            named("shareui.SystemShareService") -> 2
            named("shareui.ShareModule") -> 2
            ShareApi::class.java -> 2
            named("walletapi.WalletConfig") -> 1
            named("template.TemplateService") -> 2
            InspectorDataSource::class.java -> 2
            named("offline.OfflineBundleLogic") -> 1
            named("statusbar.StatusBarStyle") -> 1
            named("router.RouteInterceptor") -> 1
            else -> 0
        }
    }

    /**
     * Builds fallback number fallbackIndex for a service, or returns null for an unlisted service
     * or an index outside its list. Most entries build by class name and throw
     * NoClassDefFoundError when the class is missing. The ConfigProvider entries,
     * HomeActionService index 1 and the InspectorDataSource entries call constructors directly.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> createFallback(serviceClass: Class<T>, fallbackIndex: Int): T? {
        return when (serviceClass) {
            named("account.AccountStore") -> when (fallbackIndex) {
                0 -> newInstance("accountstore.AccountStoreImpl") as T
                else -> null
            }

            PaymentService::class.java -> when (fallbackIndex) {
                0 -> newInstance("paymentimpl.PaymentServiceImpl") as T
                else -> null
            }

            named("media.MediaService") -> when (fallbackIndex) {
                0 -> newInstance("mediaimpl.MediaServiceImpl") as T
                else -> null
            }

            named("player.PlayerService") -> when (fallbackIndex) {
                0 -> newInstance("mediaimpl.PlayerServiceImpl") as T
                else -> null
            }

            // In the walk, slot 0 is tried first. If its class is missing, it leaves a null slot
            // and the walk moves on to slot 1, so loadFirst returns DefaultWebApi.
            named("webapi.WebApi") -> when (fallbackIndex) {
                0 -> newInstance("com.pelneren.moss.business.web.impl.WebImpl") as T
                1 -> newInstance("webapi.DefaultWebApi") as T
                else -> null
            }

            named("media.MediaUploader") -> when (fallbackIndex) {
                0 -> newInstance("uploadimpl.MediaUploaderImpl") as T
                1 -> newInstance("uploaddefault.DefaultMediaUploader") as T
                else -> null
            }

            // loadAll yields these in index order 0 to 7, after any registered AppInitTask
            // providers, and steps over any whose class is missing.
            AppInitTask::class.java -> when (fallbackIndex) {
                0 -> newInstance("compose.ComposeInit") as T
                1 -> newInstance("media.MediaInitTask") as T
                2 -> newInstance("settings.SettingInitTask") as T
                3 -> newInstance("common.CommonUiInitTask") as T
                4 -> newInstance("app.reactnative.init.ReactNativeInitTask") as T
                5 -> newInstance("paymentinit.PaymentInitializer") as T
                6 -> newInstance("systemshare.SystemShareInitTask") as T
                7 -> newInstance("walletimpl.WalletInitTask") as T
                else -> null
            }

            named("aicreation.AICreationService") -> when (fallbackIndex) {
                0 -> newInstance("aicreationimpl.AICreationServiceImpl") as T
                1 -> newInstance("aicreation.NoOpAICreationServiceImpl") as T
                else -> null
            }

            named("payment.PaymentConfig") -> when (fallbackIndex) {
                0 -> newInstance("paymentconfig.PaymentConfigImpl") as T
                else -> null
            }

            named("appconfig.NetworkConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.NetworkConfigImpl") as T
                else -> null
            }

            named("appconfig.StorageConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.StorageConfigImpl") as T
                else -> null
            }

            named("appconfig.LocaleConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.LocaleConfigImpl") as T
                else -> null
            }

            named("appconfig.FeatureConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.FeatureConfigImpl") as T
                else -> null
            }

            named("appconfig.ThemeConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.ThemeConfigImpl") as T
                else -> null
            }

            named("appconfig.LogConfig") -> when (fallbackIndex) {
                0 -> newInstance("appconfigimpl.LogConfigImpl") as T
                else -> null
            }

            named("feedback.FeedbackService") -> when (fallbackIndex) {
                0 -> newInstance("feedbackimpl.FeedbackServiceImpl") as T
                1 -> newInstance("feedback.DefaultFeedbackService") as T
                else -> null
            }

            named("app.setting.update.AppUpdateStarter") -> when (fallbackIndex) {
                0 -> newInstance("updateimpl.AppUpdateStarterImpl") as T
                else -> null
            }

            SettingApi::class.java -> when (fallbackIndex) {
                0 -> newInstance("com.pelneren.moss.business.setting.impl.SettingImpl") as T
                1 -> newInstance("settingfallback.DefaultSettingApi") as T
                else -> null
            }

            // Both are built by direct constructor calls and are not looked up by name.
            ConfigProvider::class.java -> when (fallbackIndex) {
                0 -> CommonConfigProvider() as T
                1 -> WebConfigProvider() as T
                else -> null
            }

            named("loginimpl.LoginPageProvider") -> when (fallbackIndex) {
                0 -> newInstance("loginpage.LoginPageProviderImpl") as T
                else -> null
            }

            named("login.LoginService") -> when (fallbackIndex) {
                0 -> newInstance("login.LoginServiceImpl") as T
                1 -> newInstance("login.DefaultLoginService") as T
                else -> null
            }

            named("notification.NotificationService") -> when (fallbackIndex) {
                0 -> newInstance("notificationimpl.NotificationServiceImpl") as T
                1 -> newInstance("notification.DefaultNotificationService") as T
                else -> null
            }

            named("common.CommonUiService") -> when (fallbackIndex) {
                0 -> newInstance("commonimpl.CommonUiServiceImpl") as T
                1 -> newInstance("common.DefaultCommonUiService") as T
                else -> null
            }

            named("imagepicker.ImagePickerService") -> when (fallbackIndex) {
                0 -> newInstance("imagepickerimpl.ImagePickerServiceImpl") as T
                1 -> newInstance("imagepicker.DefaultImagePickerService") as T
                else -> null
            }

            named("com.pelneren.moss.common.ui.dialog.ConfirmDialog\$Service") -> when (fallbackIndex) {
                0 -> newInstance("common.ConfirmDialogServiceImpl") as T
                else -> null
            }

            HomeActionService::class.java -> when (fallbackIndex) {
                0 -> newInstance("app.home.bridge.HomeActionBridge") as T
                1 -> DefaultHomeActionService() as T
                else -> null
            }

            named("account.AccountService") -> when (fallbackIndex) {
                0 -> newInstance("accountimpl.AccountServiceImpl") as T
                1 -> newInstance("account.DefaultAccountService") as T
                else -> null
            }

            named("push.PushService") -> when (fallbackIndex) {
                0 -> newInstance("pushimpl.PushServiceImpl") as T
                1 -> newInstance("push.DefaultPushService") as T
                else -> null
            }

            named("creatorapi.CreatorApi") -> when (fallbackIndex) {
                0 -> newInstance("com.pelneren.moss.business.creator.impl.CreatorImpl") as T
                1 -> newInstance("creatorapi.DefaultCreatorApi") as T
                else -> null
            }

            named("chat.ChatService") -> when (fallbackIndex) {
                0 -> newInstance("chatimpl.ChatServiceImpl") as T
                1 -> newInstance("chat.DefaultChatService") as T
                else -> null
            }

            EventTracker::class.java -> when (fallbackIndex) {
                0 -> newInstance("trackerimpl.EventTrackerImpl") as T
                else -> null
            }

            named("detail.DetailService") -> when (fallbackIndex) {
                0 -> newInstance("app.buildinfo.DetailServiceImpl") as T
                1 -> newInstance("detail.DefaultDetailService") as T
                else -> null
            }

            named("reactnativeapi.ReactNativeApi") -> when (fallbackIndex) {
                0 -> newInstance("com.pelneren.moss.business.reactnative.impl.ReactNativeImpl") as T
                1 -> newInstance("reactnativeapi.DefaultReactNativeApi") as T
                else -> null
            }

            named("campaign.CampaignService") -> when (fallbackIndex) {
                0 -> newInstance("app.campaign.impl.CampaignImpl") as T
                1 -> newInstance("campaign.DefaultCampaignService") as T
                else -> null
            }

            named("walletapi.WalletApi") -> when (fallbackIndex) {
                0 -> newInstance("com.pelneren.moss.business.wallet.impl.WalletImpl") as T
                1 -> newInstance("walletapi.DefaultWalletApi") as T
                else -> null
            }

            named("shareui.SystemShareService") -> when (fallbackIndex) {
                0 -> newInstance("systemshare.SystemShareServiceImpl") as T
                1 -> newInstance("shareapi.DefaultSystemShareService") as T
                else -> null
            }

            named("shareui.ShareModule") -> when (fallbackIndex) {
                0 -> newInstance("systemshare.ShareModuleImpl") as T
                1 -> newInstance("shareapi.DefaultShareModule") as T
                else -> null
            }

            ShareApi::class.java -> when (fallbackIndex) {
                0 -> newInstance("shareimpl.ShareImpl") as T
                1 -> newInstance("sharefallback.DefaultShareApi") as T
                else -> null
            }

            named("walletapi.WalletConfig") -> when (fallbackIndex) {
                0 -> newInstance("walletimpl.WalletConfigImpl") as T
                else -> null
            }

            named("template.TemplateService") -> when (fallbackIndex) {
                0 -> newInstance("templateimpl.TemplateServiceImpl") as T
                1 -> newInstance("template.DefaultTemplateService") as T
                else -> null
            }

            InspectorDataSource::class.java -> when (fallbackIndex) {
                0 -> ImageInspectorImpl() as T
                1 -> EmptyInspectorDataSource() as T
                else -> null
            }

            named("offline.OfflineBundleLogic") -> when (fallbackIndex) {
                0 -> newInstance("offline.OfflineBundleLogicImpl") as T
                else -> null
            }

            named("statusbar.StatusBarStyle") -> when (fallbackIndex) {
                0 -> newInstance("statusbar.DefaultStatusBarStyle") as T
                else -> null
            }

            // A service reaches this table only after its registered providers, so an index line
            // for it puts its entries ahead of every fallback here.
            named("router.RouteInterceptor") -> when (fallbackIndex) {
                0 -> newInstance("router.DefaultRouteInterceptor") as T
                else -> null
            }

            else -> null
        }
    }
}
