package annotations

import account.AccountService
import account.AccountStore
import account.DefaultAccountService
import accountimpl.AccountServiceImpl
import accountstore.AccountStoreImpl
import aicreation.AICreationService
import aicreation.NoOpAICreationServiceImpl
import aicreationimpl.AICreationServiceImpl
import appconfig.FeatureConfig
import appconfig.LocaleConfig
import appconfig.LogConfig
import appconfig.NetworkConfig
import appconfig.StorageConfig
import appconfig.ThemeConfig
import appconfigimpl.FeatureConfigImpl
import appconfigimpl.LocaleConfigImpl
import appconfigimpl.LogConfigImpl
import appconfigimpl.NetworkConfigImpl
import appconfigimpl.StorageConfigImpl
import appconfigimpl.ThemeConfigImpl
import appinit.AppInitTask
import campaign.CampaignService
import campaign.DefaultCampaignService
import app.campaign.impl.CampaignImpl
import chat.ChatService
import chat.DefaultChatService
import chatimpl.ChatServiceImpl
import common.CommonUiInitTask
import common.CommonUiService
import common.ConfirmDialogServiceImpl
import common.DefaultCommonUiService
import commonimpl.CommonUiServiceImpl
import compose.ComposeInit
import configprovider.ConfigProvider
import creatorapi.CreatorApi
import creatorapi.DefaultCreatorApi
import detail.DefaultDetailService
import detail.DetailService
import app.buildinfo.DetailServiceImpl
import feedback.DefaultFeedbackService
import feedback.FeedbackService
import feedbackimpl.FeedbackServiceImpl
import home.DefaultHomeActionService
import home.HomeActionService
import app.home.bridge.HomeActionBridge
import imagepicker.DefaultImagePickerService
import imagepicker.ImagePickerService
import imagepickerimpl.ImagePickerServiceImpl
import inspector.api.EmptyInspectorDataSource
import inspector.api.InspectorDataSource
import image.inspector.ImageInspectorImpl
import login.DefaultLoginService
import login.LoginService
import loginimpl.LoginPageProvider
import login.LoginServiceImpl
import loginpage.LoginPageProviderImpl
import media.MediaInitTask
import media.MediaService
import media.MediaUploader
import mediaimpl.MediaServiceImpl
import mediaimpl.PlayerServiceImpl
import notification.DefaultNotificationService
import notification.NotificationService
import notificationimpl.NotificationServiceImpl
import offline.OfflineBundleLogic
import offline.OfflineBundleLogicImpl
import payment.PaymentConfig
import app.wallet2.PaymentService
import paymentconfig.PaymentConfigImpl
import paymentimpl.PaymentServiceImpl
import paymentinit.PaymentInitializer
import player.PlayerService
import push.DefaultPushService
import push.PushService
import pushimpl.PushServiceImpl
import reactnativeapi.DefaultReactNativeApi
import reactnativeapi.ReactNativeApi
import app.reactnative.init.ReactNativeInitTask
import router.DefaultRouteInterceptor
import router.RouteInterceptor
import settingfallback.DefaultSettingApi
import settings.CommonConfigProvider
import settings.SettingInitTask
import settings.WebConfigProvider
import shareapi.DefaultShareModule
import shareapi.DefaultSystemShareService
import shareui.ShareModule
import shareui.SystemShareService
import sharefallback.DefaultShareApi
import shareimpl.ShareImpl
import statusbar.DefaultStatusBarStyle
import statusbar.StatusBarStyle
import systemshare.ShareModuleImpl
import systemshare.SystemShareInitTask
import systemshare.SystemShareServiceImpl
import template.DefaultTemplateService
import template.TemplateService
import templateimpl.TemplateServiceImpl
import analytics.EventTracker
import trackerimpl.EventTrackerImpl
import app.setting.update.AppUpdateStarter
import updateimpl.AppUpdateStarterImpl
import uploaddefault.DefaultMediaUploader
import uploadimpl.MediaUploaderImpl
import walletapi.DefaultWalletApi
import walletapi.WalletApi
import walletapi.WalletConfig
import walletimpl.WalletConfigImpl
import walletimpl.WalletInitTask
import webapi.DefaultWebApi
import webapi.WebApi
import com.pelneren.moss.business.creator.impl.CreatorImpl
import com.pelneren.moss.business.reactnative.impl.ReactNativeImpl
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.impl.SettingImpl
import com.pelneren.moss.business.share.api.ShareApi
import com.pelneren.moss.business.wallet.impl.WalletImpl
import com.pelneren.moss.business.web.impl.WebImpl
import com.pelneren.moss.common.ui.dialog.ConfirmDialog
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Resolves service implementations by index. Registered providers come first, and built-in
 * fallbacks from createFallback follow them in the same index space. Resolved instances are cached
 * per service class, so each slot is built at most once while it yields a non-null value.
 */
object ClaymoreServiceLoader {
    interface Listener {
        fun onInstantiated(serviceClass: Class<*>, implClass: Class<*>?, index: Int, elapsedMs: Long)
        fun onResolved(serviceClass: Class<*>, implClass: Class<*>?, index: Int, elapsedMs: Long)
    }

    var listener: Listener? = null

    /**
     * Providers per service in registration order. Provider equality is by key(), so registering a
     * second provider with an equal key leaves the first in place.
     */
    private val providers: MutableMap<Class<*>, LinkedHashSet<Provider<*>>> = ConcurrentHashMap()
    /**
     * Cached provider results, indexed like the provider set. A null entry marks a slot whose
     * class failed to load.
     */
    private val providerInstances: MutableMap<Class<*>, MutableList<Any?>> = ConcurrentHashMap()
    /**
     * Cached fallback results, indexed by fallback position rather than by overall index.
     */
    private val fallbackInstances: MutableMap<Class<*>, MutableList<Any?>> = ConcurrentHashMap()

    private fun <T> normalize(serviceClass: Class<T>, index: Int): Int = index

    /**
     * Maps an overall index into fallback positions by subtracting the number of cached provider
     * slots. For example, with 2 cached provider slots, overall index 3 maps to fallback 1.
     */
    private fun <T> fallbackIndex(serviceClass: Class<T>, index: Int): Int {
        val providerCount = providerInstances[serviceClass]?.size ?: 0
        return index - providerCount
    }

    private fun <T> hasProvider(serviceClass: Class<T>, index: Int): Boolean {
        return index < (providers[serviceClass]?.size ?: 0)
    }

    /**
     * True only past the provider range and while the mapped fallback position is below
     * fallbackCount.
     */
    private fun <T> hasFallback(serviceClass: Class<T>, index: Int): Boolean {
        return index >= (providers[serviceClass]?.size ?: 0) &&
                index - (providerInstances[serviceClass]?.size ?: 0) < fallbackCount(serviceClass)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getAt(serviceClass: Class<T>, index: Int, cache: MutableMap<Class<*>, MutableList<Any?>>): T? {
        return cache[serviceClass]?.getOrNull(index) as T?
    }

    /**
     * A provider index with no cached value returns null, which tells resolve to instantiate it.
     * Only indexes past the provider range are looked up among the fallbacks.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getCached(serviceClass: Class<T>, index: Int): T? {
        if (index < (providerInstances[serviceClass]?.size ?: 0)) return getAt(serviceClass, index, providerInstances)
        if (index < (providers[serviceClass]?.size ?: 0)) return null
        val fIndex = index - (providerInstances[serviceClass]?.size ?: 0)
        return getAt(serviceClass, fIndex, fallbackInstances)
    }

    /**
     * Appends a single null placeholder when the slot is not filled yet. This keeps later cached
     * indexes lined up after a class fails to load. It grows the list by one at most, so index
     * must be no more than the list size.
     */
    private fun <T> ensureSlot(serviceClass: Class<T>, index: Int, map: MutableMap<Class<*>, MutableList<Any?>>) {
        val list = map.getOrPut(serviceClass) { mutableListOf() }
        if (index >= list.size) list.add(null)
    }

    /**
     * Replaces an existing slot or appends at the end. Because List.add(index, …) throws when
     * index is greater than size, slots must be filled in order.
     */
    private fun <T> putAt(map: MutableMap<Class<*>, MutableList<Any?>>, serviceClass: Class<T>, index: Int, value: T) {
        val list = map.getOrPut(serviceClass) { mutableListOf() }
        if (index < list.size) list.removeAt(index)
        list.add(index, value)
    }

    /**
     * Copies the set to a list on each call to reach the index-th provider in registration order.
     * Provider.get() runs on every call, since caching happens in instantiate.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> providerAt(serviceClass: Class<T>, index: Int): T? {
        return providers[serviceClass]?.toList()?.getOrNull(index)?.let { it as Provider<T> }?.get()
    }

    /**
     * Builds the value for one slot. A null result is not cached, so the same slot is tried again
     * on the next resolve.
     */
    private fun <T> instantiate(serviceClass: Class<T>, index: Int): T? {
        val startTime = System.currentTimeMillis()

        // Provider slots always take precedence over fallbacks at the same overall index.
        if (index < (providers[serviceClass]?.size ?: 0)) {
            val value = providerAt(serviceClass, index)
            if (value != null) putAt(providerInstances, serviceClass, index, value)
            return value
        }

        if (index < (providers[serviceClass]?.size ?: 0)) return null
        // Stops once every fallback for this class has been used. For example, WebApi has 2, so
        // fallback positions 0 and 1 are the only ones built.
        if (index - (providerInstances[serviceClass]?.size ?: 0) >= fallbackCount(serviceClass)) return null

        val fIndex = index - (providerInstances[serviceClass]?.size ?: 0)
        val fallbackValue = createFallback(serviceClass, fIndex)

        // The instantiation listener is called only for fallbacks. Provider-built values are
        // reported through onResolved alone.
        if (fallbackValue != null) {
            val currentFallbackIndex = fIndex
            listener?.onInstantiated(
                serviceClass,
                fallbackValue::class.java,
                currentFallbackIndex,
                System.currentTimeMillis() - startTime
            )
            putAt(fallbackInstances, serviceClass, fIndex, fallbackValue)
        }

        return fallbackValue
    }

    /**
     * Locks on the class object, the same lock resolve takes, so a registration cannot interleave
     * with a lookup for the same service.
     */
    @JvmStatic
    fun <T> register(serviceClass: Class<T>, loader: Provider<T>) {
        synchronized(serviceClass) {
            if (providers[serviceClass] == null) {
                providers[serviceClass] = LinkedHashSet()
            }
            providers[serviceClass]?.add(loader)
        }
    }

    /**
     * Cache lookup and creation happen under one lock, so concurrent callers for the same class
     * share a single instance per slot. The elapsed time passed to the listener includes waiting
     * for the lock.
     */
    private fun <T> resolve(serviceClass: Class<T>, index: Int): T? {
        val startTime = System.currentTimeMillis()
        synchronized(serviceClass) {
            val normalizedIndex = normalize(serviceClass, index)
            val value = getCached(serviceClass, normalizedIndex) ?: instantiate(serviceClass, normalizedIndex)
            listener?.onResolved(serviceClass, value?.javaClass, normalizedIndex, System.currentTimeMillis() - startTime)
            return value
        }
    }

    /**
     * Lazily walks every slot for the service, first providers and then fallbacks. The iterator is
     * not thread-safe itself, though each resolve call is.
     */
    @JvmStatic
    fun <T> loadAll(serviceClass: Class<T>): Iterator<T> {
        return object : Iterator<T> {
            var index = 0

            /**
             * hasNext resolves the current slot without advancing past it, so next can read it
             * back from the cache. An index is advanced here only for skipped or failed slots.
             */
            override fun hasNext(): Boolean {
                while (true) {
                    try {
                        val service = resolve(serviceClass, index)
                        // Services that ask to be skipped are passed over.
                        if ((service as? Skippable)?.shouldSkip() == true) {
                            index++
                            continue
                        }
                        // A null value ends the iteration. Any slots after the first empty one are
                        // never visited.
                        return service != null
                    } catch (e: NoClassDefFoundError) {
                        // Keep an empty slot for the class that failed to load and move on.
                        val normalized = normalize(serviceClass, index)
                        if (hasFallback(serviceClass, normalized)) {
                            ensureSlot(serviceClass, fallbackIndex(serviceClass, normalized), fallbackInstances)
                        } else {
                            if (!hasProvider(serviceClass, normalized)) {
                                // A failing index has to be either a provider slot or a fallback
                                // slot, and anything else is reported as an error.
                                throw RuntimeException("This should never happen!")
                            }
                            ensureSlot(serviceClass, normalized, providerInstances)
                        }
                        index++
                    }
                }
            }

            /**
             * Expects hasNext to have returned true for this index. Called on an exhausted
             * iterator, this throws NullPointerException from the !! operator.
             */
            override fun next(): T {
                return resolve(serviceClass, index++)!!
            }
        }
    }

    /**
     * Throws NoSuchElementException when the service has neither a provider nor a fallback.
     */
    @JvmStatic
    fun <T> loadFirst(serviceClass: Class<T>): T = loadAll(serviceClass).asSequence().first()
    /**
     * Returns null when there is no implementation, and also when resolving the first one throws
     * any Exception. NoClassDefFoundError is an Error, so when it escapes it is not caught here.
     */
    @JvmStatic
    fun <T> loadFirstOrNull(serviceClass: Class<T>): T? = try {
        loadAll(serviceClass).asSequence().first()
    } catch (e: Exception) {
        null
    }

    /**
     * Providers are compared by key() alone, which is what lets the set in register drop
     * duplicates. key() must be stable and non-null.
     */
    abstract class Provider<T> {
        abstract fun get(): T
        abstract fun key(): Any
        override fun hashCode(): Int = key().hashCode()
        override fun equals(other: Any?): Boolean = key() == (other as? Provider<*>)?.key()
    }

    /**
     * Number of built-in fallbacks per service class. Each count must match the number of non-null
     * branches for that class in createFallback. A count that is too high yields a null slot,
     * which ends iteration early, and a count that is too low hides fallbacks. Unlisted classes
     * have none.
     */
    @JvmStatic
    fun <T> fallbackCount(serviceClass: Class<T>): Int {
        return when (serviceClass) {
            AccountStore::class.java -> 1
            PaymentService::class.java -> 1
            MediaService::class.java -> 1
            PlayerService::class.java -> 1
            WebApi::class.java -> 2
            MediaUploader::class.java -> 2
            AppInitTask::class.java -> 8
            AICreationService::class.java -> 2
            PaymentConfig::class.java -> 1
            NetworkConfig::class.java -> 1
            StorageConfig::class.java -> 1
            LocaleConfig::class.java -> 1
            FeatureConfig::class.java -> 1
            ThemeConfig::class.java -> 1
            LogConfig::class.java -> 1
            FeedbackService::class.java -> 2
            AppUpdateStarter::class.java -> 1
            SettingApi::class.java -> 2
            ConfigProvider::class.java -> 2
            LoginPageProvider::class.java -> 1
            LoginService::class.java -> 2
            NotificationService::class.java -> 2
            CommonUiService::class.java -> 2
            ImagePickerService::class.java -> 2
            ConfirmDialog.Service::class.java -> 1
            HomeActionService::class.java -> 2
            AccountService::class.java -> 2
            PushService::class.java -> 2
            CreatorApi::class.java -> 2
            ChatService::class.java -> 2
            EventTracker::class.java -> 1
            DetailService::class.java -> 2
            ReactNativeApi::class.java -> 2
            CampaignService::class.java -> 2
            WalletApi::class.java -> 2
            SystemShareService::class.java -> 2
            ShareModule::class.java -> 2
            ShareApi::class.java -> 2
            WalletConfig::class.java -> 1
            TemplateService::class.java -> 2
            InspectorDataSource::class.java -> 2
            OfflineBundleLogic::class.java -> 1
            StatusBarStyle::class.java -> 1
            RouteInterceptor::class.java -> 1
            else -> 0
        }
    }

    /**
     * Creates a new fallback instance each time it is called, and caching is left to instantiate.
     * For classes with two entries, position 0 is the full implementation and position 1 is the
     * default, so loadFirst prefers position 0.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> createFallback(serviceClass: Class<T>, fallbackIndex: Int): T? {
        return when (serviceClass) {
            AccountStore::class.java -> when (fallbackIndex) {
                0 -> AccountStoreImpl() as T
                else -> null
            }

            PaymentService::class.java -> when (fallbackIndex) {
                0 -> PaymentServiceImpl() as T
                else -> null
            }

            MediaService::class.java -> when (fallbackIndex) {
                0 -> MediaServiceImpl() as T
                else -> null
            }

            PlayerService::class.java -> when (fallbackIndex) {
                0 -> PlayerServiceImpl() as T
                else -> null
            }

            WebApi::class.java -> when (fallbackIndex) {
                0 -> WebImpl() as T
                1 -> DefaultWebApi() as T
                else -> null
            }

            MediaUploader::class.java -> when (fallbackIndex) {
                0 -> MediaUploaderImpl() as T
                1 -> DefaultMediaUploader() as T
                else -> null
            }

            // Within loadAll, init tasks are returned in this fixed order, after any registered
            // tasks.
            AppInitTask::class.java -> when (fallbackIndex) {
                0 -> ComposeInit() as T
                1 -> MediaInitTask() as T
                2 -> SettingInitTask() as T
                3 -> CommonUiInitTask() as T
                4 -> ReactNativeInitTask() as T
                5 -> PaymentInitializer() as T
                6 -> SystemShareInitTask() as T
                7 -> WalletInitTask() as T
                else -> null
            }

            AICreationService::class.java -> when (fallbackIndex) {
                0 -> AICreationServiceImpl() as T
                1 -> NoOpAICreationServiceImpl() as T
                else -> null
            }

            PaymentConfig::class.java -> when (fallbackIndex) {
                0 -> PaymentConfigImpl() as T
                else -> null
            }

            NetworkConfig::class.java -> when (fallbackIndex) {
                0 -> NetworkConfigImpl() as T
                else -> null
            }

            StorageConfig::class.java -> when (fallbackIndex) {
                0 -> StorageConfigImpl() as T
                else -> null
            }

            LocaleConfig::class.java -> when (fallbackIndex) {
                0 -> LocaleConfigImpl() as T
                else -> null
            }

            FeatureConfig::class.java -> when (fallbackIndex) {
                0 -> FeatureConfigImpl() as T
                else -> null
            }

            ThemeConfig::class.java -> when (fallbackIndex) {
                0 -> ThemeConfigImpl() as T
                else -> null
            }

            LogConfig::class.java -> when (fallbackIndex) {
                0 -> LogConfigImpl() as T
                else -> null
            }

            FeedbackService::class.java -> when (fallbackIndex) {
                0 -> FeedbackServiceImpl() as T
                1 -> DefaultFeedbackService() as T
                else -> null
            }

            AppUpdateStarter::class.java -> when (fallbackIndex) {
                0 -> AppUpdateStarterImpl() as T
                else -> null
            }

            SettingApi::class.java -> when (fallbackIndex) {
                0 -> SettingImpl() as T
                1 -> DefaultSettingApi() as T
                else -> null
            }

            ConfigProvider::class.java -> when (fallbackIndex) {
                0 -> CommonConfigProvider() as T
                1 -> WebConfigProvider() as T
                else -> null
            }

            LoginPageProvider::class.java -> when (fallbackIndex) {
                0 -> LoginPageProviderImpl() as T
                else -> null
            }

            LoginService::class.java -> when (fallbackIndex) {
                0 -> LoginServiceImpl() as T
                1 -> DefaultLoginService() as T
                else -> null
            }

            NotificationService::class.java -> when (fallbackIndex) {
                0 -> NotificationServiceImpl() as T
                1 -> DefaultNotificationService() as T
                else -> null
            }

            CommonUiService::class.java -> when (fallbackIndex) {
                0 -> CommonUiServiceImpl() as T
                1 -> DefaultCommonUiService() as T
                else -> null
            }

            ImagePickerService::class.java -> when (fallbackIndex) {
                0 -> ImagePickerServiceImpl() as T
                1 -> DefaultImagePickerService() as T
                else -> null
            }

            ConfirmDialog.Service::class.java -> when (fallbackIndex) {
                0 -> ConfirmDialogServiceImpl() as T
                else -> null
            }

            HomeActionService::class.java -> when (fallbackIndex) {
                0 -> HomeActionBridge() as T
                1 -> DefaultHomeActionService() as T
                else -> null
            }

            AccountService::class.java -> when (fallbackIndex) {
                0 -> AccountServiceImpl() as T
                1 -> DefaultAccountService() as T
                else -> null
            }

            PushService::class.java -> when (fallbackIndex) {
                0 -> PushServiceImpl() as T
                1 -> DefaultPushService() as T
                else -> null
            }

            CreatorApi::class.java -> when (fallbackIndex) {
                0 -> CreatorImpl() as T
                1 -> DefaultCreatorApi() as T
                else -> null
            }

            ChatService::class.java -> when (fallbackIndex) {
                0 -> ChatServiceImpl() as T
                1 -> DefaultChatService() as T
                else -> null
            }

            EventTracker::class.java -> when (fallbackIndex) {
                0 -> EventTrackerImpl() as T
                else -> null
            }

            DetailService::class.java -> when (fallbackIndex) {
                0 -> DetailServiceImpl() as T
                1 -> DefaultDetailService() as T
                else -> null
            }

            ReactNativeApi::class.java -> when (fallbackIndex) {
                0 -> ReactNativeImpl() as T
                1 -> DefaultReactNativeApi() as T
                else -> null
            }

            CampaignService::class.java -> when (fallbackIndex) {
                0 -> CampaignImpl() as T
                1 -> DefaultCampaignService() as T
                else -> null
            }

            WalletApi::class.java -> when (fallbackIndex) {
                0 -> WalletImpl() as T
                1 -> DefaultWalletApi() as T
                else -> null
            }

            SystemShareService::class.java -> when (fallbackIndex) {
                0 -> SystemShareServiceImpl() as T
                1 -> DefaultSystemShareService() as T
                else -> null
            }

            ShareModule::class.java -> when (fallbackIndex) {
                0 -> ShareModuleImpl() as T
                1 -> DefaultShareModule() as T
                else -> null
            }

            ShareApi::class.java -> when (fallbackIndex) {
                0 -> ShareImpl() as T
                1 -> DefaultShareApi() as T
                else -> null
            }

            WalletConfig::class.java -> when (fallbackIndex) {
                0 -> WalletConfigImpl() as T
                else -> null
            }

            TemplateService::class.java -> when (fallbackIndex) {
                0 -> TemplateServiceImpl() as T
                1 -> DefaultTemplateService() as T
                else -> null
            }

            InspectorDataSource::class.java -> when (fallbackIndex) {
                0 -> ImageInspectorImpl() as T
                1 -> EmptyInspectorDataSource() as T
                else -> null
            }

            OfflineBundleLogic::class.java -> when (fallbackIndex) {
                0 -> OfflineBundleLogicImpl() as T
                else -> null
            }

            StatusBarStyle::class.java -> when (fallbackIndex) {
                0 -> DefaultStatusBarStyle() as T
                else -> null
            }

            RouteInterceptor::class.java -> when (fallbackIndex) {
                0 -> DefaultRouteInterceptor() as T
                else -> null
            }

            else -> null
        }
    }
}
