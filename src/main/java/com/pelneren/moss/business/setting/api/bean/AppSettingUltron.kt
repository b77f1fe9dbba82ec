/*
 * Serves app settings through a layered lookup and keeps them current from pushed JSON. Each
 * getter takes a per-key lock from obtainLock and returns the in-memory value if there is one.
 * Otherwise it decodes the MMKV copy, then reads the key from Ultron's common_config settings
 * JSON, and finally falls back to a fixed literal or a defaults provider object, caching whatever
 * it settles on. update writes each key it handles into both the cache and MMKV, so after one
 * update the MMKV copy outranks common_config for that key. A getter that throws prints the
 * exception and returns its fallback without putting the fallback in the cache.
 */
package com.pelneren.moss.business.setting.api.bean

import banner.BannerBean
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.pelneren.moss.common.bean.config.ApmConfig
import com.pelneren.moss.common.bean.config.LooogConfig
import com.pelneren.moss.common.bean.setting.VersionIntroBean
import app.config3.AppealOptionItemBean
import app.config3.FeedbackIssuesBean
import app.config3.KingkongEntrySectionConfig
import app.config3.NewFeatureEntriesConfig
import app.config3.SocialMediaBean
import app.config3.ToolDetailConfig
import app.config3.UITextConfig
import app.config3.WatermarkRemovalRulesBean
import json.gson
import app.media.model.MotionFreeBean
import app.media.model.MotionTemplateBean
import network.HttpDnsConfig
import org.json.JSONObject
import app.config.model.AssetAudioEntry
import app.config.model.DiscordConfig
import app.config.model.LogEncryptConfig
import app.config.model.ToolsConfig
import app.setting.config.ApmConfigDefaults
import app.setting.config.AppealOptionsBeanProvider
import app.setting.config.AsgardWhiteListDefaults
import app.setting.config.AssetAudioEntryDefaults
import app.setting.config.CheckClzListDefaults
import app.setting.config.DiscordConfigDefaults
import app.setting.config.FeedbackIssue
import app.setting.config.FeedbackIssuesBeanProvider
import app.setting.config.FeedbackOptionsDefaults
import app.setting.config.ForceUseAssetsDefaults
import app.setting.config.GenerationEntriesDefaults
import app.setting.config.HomeBannerListDefaults
import app.setting.config.HomeEntrySectionConfigDefaults
import app.setting.config.HttpDnsProvider
import app.setting.config.LogEncryptConfigDefaults
import app.setting.config.LooogConfigDefaults
import app.setting.config.MotionFreeProvider
import app.setting.config.MotionTemplateProvider
import app.setting.config.PlatformConfig
import app.setting.config.ReferMediaThresholdConfig
import app.setting.config.ReferMediaThresholdConfigDefaults
import app.setting.config.SocialMediaProvider
import app.setting.config.SupportReferImagesProvider
import app.setting.config.SupportedBundlesDefaults
import app.setting.config.TargetSubscriptionDefaults
import app.setting.config.TemplateCategoryListDefaults
import app.setting.config.ToolDetailConfigDefaults
import app.setting.config.ToolsConfigDefaults
import app.setting.config.UITextConfigDefaults
import app.setting.config.WatermarkRemovalRulesDefaults
import app.template.TemplateCategoryListBean
import ultron.Ultron
import java.util.concurrent.ConcurrentHashMap

/**
 * Implements AppSetting with three stores per instance: the values cache, the per-key locks, and
 * the MMKV store opened by ID. The MMKV store is shared by any other instance that opens the same
 * ID, but the caches are not. A value written by update on one instance reaches another instance
 * only through MMKV, and only if that other instance has not already cached the key.
 */
class AppSettingUltron : AppSetting {
    /**
     * The store is opened in a field initializer, so MMKV must already be initialized when this
     * class is constructed. Primitive settings are written with typed encode calls and read back
     * with the matching decodeBool, decodeInt, decodeDouble or decodeString. Object and list
     * settings are kept as JSON text and parsed again with Gson the first time they are read after
     * a restart.
     */
    private val repo: MMKV = MMKV.mmkvWithID("_AppSetting")

    // In-memory cache of values already read from storage or remote config
    private val values = ConcurrentHashMap<String, Any>()
    private val stickyValues = ConcurrentHashMap<String, Any>()

    // One lock object per setting key
    private val locks = ConcurrentHashMap<String, Any>()

    /**
     * Returns the same lock object for a given key for the whole life of the instance, creating it
     * on first request; entries are never removed. Getters and the matching block in update both
     * lock this object, so a read that misses the cache cannot interleave with an update of the
     * same key. Different keys use different objects, so a slow parse for one setting never blocks
     * readers of another.
     */
    private fun obtainLock(key: String): Any {
        // The lookup and the creation both run while holding the locks map's monitor. Two threads
        // that ask for the same new key at once therefore receive one shared object, not two
        // separate ones that would each admit a thread.
        return synchronized(locks) {
            locks[key] ?: Any().also { lock ->
                locks.putIfAbsent(key, lock)?.let { return@synchronized it }
            }
        }
    }

    /**
     * Boolean under key enableRemoteKama, false when no layer supplies it. The order of the checks
     * sets the precedence. A value written by update lands in MMKV, so from then on common_config
     * is not consulted for this key, even after a restart, because containsKey finds the stored
     * copy first.
     */
    override fun enableRemoteKama(): Boolean {
        return try {
            val addr = "enableRemoteKama"
            // Holding the key's lock across the whole miss path means that when a read and an
            // update race, the read either finishes first and update then overwrites its cached
            // value, or waits and finds the updated value in the cache.
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                // synchronized is an inline function, so this return exits enableRemoteKama itself
                // rather than just the block. The monitor is still released on the way out.
                if (cached != null) return cached as Boolean
                // containsKey is checked first because decodeBool yields false for an absent key,
                // which would look the same as a stored false and would skip the common_config
                // lookup.
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                // The ?. chain yields null when Ultron has no common_config setting, when it has
                // no settingsJson, or when opt finds no such key. All three cases choose the
                // default branch.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = false
                    false
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            // Any exception is printed and answered with false. No false is written to the cache
            // here.
            e.printStackTrace()
            false
        }
    }

    /**
     * String under key endPointUpdateUrl. The fallback for a missing value and for any exception
     * is the literal text true, returned as a String.
     */
    override fun endPointUpdateUrl(): String {
        return try {
            val addr = "endPointUpdateUrl"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    // The !! relies on containsKey having just confirmed the key. If decodeString
                    // still returned null, the NullPointerException would be caught and the
                    // literal fallback returned.
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = "true"
                    "true"
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "true"
        }
    }

    /**
     * Object setting under looog_config with LooogConfigDefaults as fallback. The provider is
     * built before the try so that both the missing-value branch and the catch can call get on it.
     * Only the value from the missing-value branch is cached; the catch calls get again on each
     * failing call.
     */
    override fun geLooogConfig(): LooogConfig {
        val provider = LooogConfigDefaults()
        return try {
            val addr = "looog_config"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as LooogConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    // The anonymous TypeToken subclass hands the full type to Gson. It matters
                    // most for the list settings, where it makes Gson build elements of the
                    // declared bean type instead of generic maps.
                    val v = gson.fromJson<LooogConfig>(d, object : TypeToken<LooogConfig>() {}.type)
                    // v!! is evaluated before the map write, so a null parse result throws before
                    // anything is cached, and the catch returns the provider default.
                    values[addr] = v!!
                    return v
                }
                // Object settings read common_config with optString, which gives Gson the value as
                // text. For a nested JSON object or array, that text is its JSON form, which is
                // what the fromJson call below expects.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v = gson.fromJson<LooogConfig>(raw, object : TypeToken<LooogConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing is cached on this path, so the next call repeats the MMKV and common_config
            // lookup instead of keeping the default.
            provider.get()
        }
    }

    /**
     * String under apiURL with an empty string as fallback. A caller gets an empty string both
     * when nothing is configured and when the lookup throws, so a caller that needs a usable value
     * has to check for emptiness itself.
     */
    override fun getApiUrl(): String {
        return try {
            val addr = "apiURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                // String and primitive getters use opt rather than optString so that an absent key
                // comes back as null and selects the literal default.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Object under apm_config with ApmConfigDefaults as fallback. The apm_config block in update
     * parses the text with the same TypeToken before storing it, so the MMKV text read here was
     * readable as ApmConfig when it was written.
     */
    override fun getApmConfig(): ApmConfig {
        val provider = ApmConfigDefaults()
        return try {
            val addr = "apm_config"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                // The cast checks the cached object against ApmConfig. Only this getter and the
                // apm_config block in update write this key, and both write ApmConfig values.
                if (cached != null) return cached as ApmConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v = gson.fromJson<ApmConfig>(d, object : TypeToken<ApmConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v = gson.fromJson<ApmConfig>(raw, object : TypeToken<ApmConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List under appealOptions with AppealOptionsBeanProvider as fallback. Element types are
     * erased at runtime, so the cast of the cached value only checks that it is a List. The
     * elements are of the declared bean type because every write for this key parses with the same
     * TypeToken.
     */
    override fun getAppealOptionItems(): List<AppealOptionItemBean> {
        val provider = AppealOptionsBeanProvider()
        return try {
            val addr = "appealOptions"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<AppealOptionItemBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<AppealOptionItemBean>>(
                            d,
                            object : TypeToken<List<AppealOptionItemBean>>() {}.type
                        )
                    // A list parsed from MMKV is cached as is; every later caller receives this
                    // same list object until update replaces it.
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<AppealOptionItemBean>>(
                            raw,
                            object : TypeToken<List<AppealOptionItemBean>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of strings under asgard_white_list. Worked case: update receives "asgard_white_list":
     * ["a","b"]. It stores the text ["a","b"] in MMKV and the parsed two-element list in the
     * cache. This getter then returns that list from the cache or, after a restart, parses the
     * same text into an equal list.
     */
    override fun getAsgardWhiteList(): List<String> {
        val provider = AsgardWhiteListDefaults()
        return try {
            val addr = "asgard_white_list"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<String>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                // With no MMKV copy, the list comes from the common_config text. Once read, it
                // stays cached for the rest of the process even if common_config later changes,
                // since this getter never looks past a cache hit.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<String>>(
                            raw,
                            object : TypeToken<List<String>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under autoRenewalAgreementURL, empty when unset or on failure. A JSON null in
     * common_config arrives from opt as the org.json null marker, not as Kotlin null. It reaches
     * the String cast and ends in the catch, which also returns an empty string.
     */
    override fun getAutoRenewalAgreementURL(): String {
        return try {
            val addr = "autoRenewalAgreementURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * List of strings under check_clz_list with CheckClzListDefaults as fallback. A list pushed
     * through update replaces the cached one at once, because update writes the cache as well as
     * MMKV. Callers that already hold the previous list keep that old object.
     */
    override fun getCheckClzList(): List<String> {
        val provider = CheckClzListDefaults()
        return try {
            val addr = "check_clz_list"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<String>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<String>>(
                            raw,
                            object : TypeToken<List<String>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under contactEmail. The literal below is used both when no layer has a value and when
     * the lookup throws; only the first of these cases caches it.
     */
    override fun getContactEmail(): String {
        return try {
            val addr = "contactEmail"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = "contact@mail.example"
                    "contact@mail.example"
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "contact@mail.example"
        }
    }

    /**
     * List under key createFreeMotion1, the same key the update block uses. Renaming the key on
     * one side only would leave update writing a value this getter never reads.
     */
    override fun getCreateFreeMotionList(): List<MotionFreeBean> {
        val provider = MotionFreeProvider()
        return try {
            val addr = "createFreeMotion1"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<MotionFreeBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<MotionFreeBean>>(d, object : TypeToken<List<MotionFreeBean>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                // For the list settings, an empty JSON array in common_config parses to an empty
                // list. That list is not null, so it is cached and returned, and the provider is
                // not used.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<MotionFreeBean>>(raw, object : TypeToken<List<MotionFreeBean>>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List under createMotionTemplate1 with MotionTemplateProvider as fallback. Parsing happens
     * inside the per-key lock, so concurrent first callers parse only once. The second caller
     * finds the cached list after the first one releases the lock.
     */
    override fun getCreateMotionTemplateList(): List<MotionTemplateBean> {
        val provider = MotionTemplateProvider()
        return try {
            val addr = "createMotionTemplate1"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<MotionTemplateBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<MotionTemplateBean>>(
                            d,
                            object : TypeToken<List<MotionTemplateBean>>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<MotionTemplateBean>>(
                            raw,
                            object : TypeToken<List<MotionTemplateBean>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Boolean under create_setting_tab_enable, false by default. update stores it with a Boolean
     * encode, so decodeBool reads back exactly what was pushed, and a stored true survives a
     * restart without consulting common_config.
     */
    override fun getCreateSettingTabEnable(): Boolean {
        return try {
            val addr = "create_setting_tab_enable"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Boolean
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = false
                    false
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Object under discordConfig with DiscordConfigDefaults as fallback. Gson fills the object
     * only from the stored JSON text. Fields missing from that text are not taken from
     * DiscordConfigDefaults, because the provider is used only when the whole lookup yields
     * nothing or throws.
     */
    override fun getDiscordConfig(): DiscordConfig {
        val provider = DiscordConfigDefaults()
        return try {
            val addr = "discordConfig"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as DiscordConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<DiscordConfig>(d, object : TypeToken<DiscordConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<DiscordConfig>(raw, object : TypeToken<DiscordConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Boolean under enableGetOldCombo, false unless MMKV or common_config says otherwise. In
     * common_config the value has to be a JSON boolean for the Boolean cast to succeed; any other
     * value ends in the catch, which answers false.
     */
    override fun getEnableGetOldCombo(): Boolean {
        return try {
            val addr = "enableGetOldCombo"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Boolean
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = false
                    false
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Single object under feed_issue_items1 with FeedbackIssuesBeanProvider as fallback. update
     * parses the text into FeedbackIssuesBean before storing it, so only text that parsed cleanly
     * reaches MMKV for this key.
     */
    override fun getFeedbackIssuesBean(): FeedbackIssuesBean {
        val provider = FeedbackIssuesBeanProvider()
        return try {
            val addr = "feed_issue_items1"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as FeedbackIssuesBean
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<FeedbackIssuesBean>(d, object : TypeToken<FeedbackIssuesBean>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<FeedbackIssuesBean>(raw, object : TypeToken<FeedbackIssuesBean>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of FeedbackIssue under feedbackOptions1. This is a separate setting from
     * getFeedbackIssuesBean, with its own key, element type, fallback provider and lock, so
     * updating one leaves the other as it was.
     */
    override fun getFeedbackOptions(): List<FeedbackIssue> {
        val provider = FeedbackOptionsDefaults()
        return try {
            val addr = "feedbackOptions1"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<FeedbackIssue>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<FeedbackIssue>>(d, object : TypeToken<List<FeedbackIssue>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<FeedbackIssue>>(raw, object : TypeToken<List<FeedbackIssue>>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of strings under forceUseAssets. A stored empty JSON array parses to an empty, non-null
     * list, which is cached and returned as is; ForceUseAssetsDefaults is used only when nothing
     * parses or the lookup throws.
     */
    override fun getForceUseAssetsBundleList(): List<String> {
        val provider = ForceUseAssetsDefaults()
        return try {
            val addr = "forceUseAssets"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<String>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<String>>(
                            raw,
                            object : TypeToken<List<String>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Int under free_trial_3_days_credits, 300 by default. Example: with nothing in MMKV and no
     * common_config entry, the first call caches 300 and returns it. After update receives 500 for
     * this key, the cache and MMKV hold 500, and every later call, including after a restart,
     * returns 500.
     */
    override fun getFreeTrial3DaysCredits(): Int {
        return try {
            val addr = "free_trial_3_days_credits"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Int
                if (repo.containsKey(addr)) {
                    // The containsKey guard is needed because decodeInt returns 0 for an absent
                    // key, which would otherwise be read as a stored 0.
                    val v = repo.decodeInt(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = 300
                    300
                } else {
                    values[addr] = raw
                    raw as Int
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            300
        }
    }

    /**
     * Object under generationEntriesWithNewModelV3 with GenerationEntriesDefaults as fallback.
     * Each update replaces the whole object; nothing is merged field by field with the previous
     * value.
     */
    override fun getGenerationEntriesWithNewModelV3(): NewFeatureEntriesConfig {
        val provider = GenerationEntriesDefaults()
        return try {
            val addr = "generationEntriesWithNewModelV3"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as NewFeatureEntriesConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<NewFeatureEntriesConfig>(
                            d,
                            object : TypeToken<NewFeatureEntriesConfig>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<NewFeatureEntriesConfig>(
                            raw,
                            object : TypeToken<NewFeatureEntriesConfig>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of BannerBean under homeBannersV2. An update carrying this key replaces the whole list
     * in both the cache and MMKV; an update without it leaves the current list in place.
     */
    override fun getHomeBannerList(): List<BannerBean> {
        val provider = HomeBannerListDefaults()
        return try {
            val addr = "homeBannersV2"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<BannerBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<BannerBean>>(d, object : TypeToken<List<BannerBean>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<BannerBean>>(raw, object : TypeToken<List<BannerBean>>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * KingkongEntrySectionConfig under homeEntrySectionConfigV3. The getter's name and the stored
     * key differ, so any search for this setting in pushed JSON has to use the key string.
     */
    override fun getHomeEntrySectionConfig(): KingkongEntrySectionConfig {
        val provider = HomeEntrySectionConfigDefaults()
        return try {
            val addr = "homeEntrySectionConfigV3"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as KingkongEntrySectionConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<KingkongEntrySectionConfig>(d, object : TypeToken<KingkongEntrySectionConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<KingkongEntrySectionConfig>(raw, object : TypeToken<KingkongEntrySectionConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * HttpDnsConfig under app_httpdns_config with HttpDnsProvider as fallback. The provider object
     * is created on every call, including cache hits, because it is built before the cache check.
     */
    override fun getHttpDnsConfig(): HttpDnsConfig {
        val provider = HttpDnsProvider()
        return try {
            val addr = "app_httpdns_config"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as HttpDnsConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<HttpDnsConfig>(
                            d,
                            object : TypeToken<HttpDnsConfig>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<HttpDnsConfig>(raw, object : TypeToken<HttpDnsConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * LogEncryptConfig under logEncryptConfig with LogEncryptConfigDefaults as fallback. After a
     * restart, the first read parses the MMKV text once, and later reads return the same cached
     * object.
     */
    override fun getLogEncrypt(): LogEncryptConfig {
        val provider = LogEncryptConfigDefaults()
        return try {
            val addr = "logEncryptConfig"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as LogEncryptConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<LogEncryptConfig>(d, object : TypeToken<LogEncryptConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<LogEncryptConfig>(raw, object : TypeToken<LogEncryptConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Boolean under enable_log_retrieve. Like showPromoCodeEntry and templateEnabled, and unlike
     * the other boolean settings, it falls back to true, so both an empty store and a failed
     * lookup give true.
     */
    override fun getLogRetrieveEnable(): Boolean {
        return try {
            val addr = "enable_log_retrieve"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Boolean
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = true
                    true
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    override fun getNetworkPerfSampleRate(): Double {
        return try {
            val addr = "network_perf_sample_rate"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Double
                if (repo.containsKey(addr)) {
                    // Guarded by containsKey because decodeDouble yields 0.0 for an absent key,
                    // which would otherwise turn an unset rate into 0.0 instead of reaching the
                    // later layers.
                    val v = repo.decodeDouble(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = 1.0
                    1.0
                } else {
                    val v = (raw as Number).toDouble()
                    values[addr] = v
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            1.0
        }
    }

    /**
     * String under paymentAgreementURL, empty when no layer supplies it or when the lookup throws.
     */
    override fun getPaymentAgreementURL(): String {
        return try {
            val addr = "paymentAgreementURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                // Only a JSON string passes the String cast. A number or object under this key in
                // common_config ends in the catch and yields an empty string.
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * String under personalInfoURL. Like the other URL getters, an empty result can mean unset or
     * failed.
     */
    override fun getPersonalInfoUrl(): String {
        return try {
            val addr = "personalInfoURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * String under privacyPolicyURL. Once cached, a common_config change does not reach callers in
     * this process; only update replaces the cached value.
     */
    override fun getPrivacyPolicyUrl(): String {
        return try {
            val addr = "privacyPolicyURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Int under purchaseTimeoutValue, 60 by default. A value pushed through update takes effect
     * immediately in the cache and is also kept in MMKV as an int for later starts.
     */
    override fun getPurchaseTimeoutValue(): Int {
        return try {
            val addr = "purchaseTimeoutValue"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Int
                if (repo.containsKey(addr)) {
                    val v = repo.decodeInt(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = 60
                    60
                } else {
                    values[addr] = raw
                    raw as Int
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            60
        }
    }

    /**
     * ReferMediaThresholdConfig under refer_media_threshold_config with
     * ReferMediaThresholdConfigDefaults as fallback. The same key is parsed with the same
     * TypeToken in update, so MMKV and cache hold matching content after an update.
     */
    override fun getReferMediaThresholdConfig(): ReferMediaThresholdConfig {
        val provider = ReferMediaThresholdConfigDefaults()
        return try {
            val addr = "refer_media_threshold_config"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as ReferMediaThresholdConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<ReferMediaThresholdConfig>(
                            d,
                            object : TypeToken<ReferMediaThresholdConfig>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<ReferMediaThresholdConfig>(
                            raw,
                            object : TypeToken<ReferMediaThresholdConfig>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under reportPhoneNumber. The fallback literal is a String, returned unchanged both
     * for a missing value and after an exception.
     */
    override fun getReportPhoneNumber(): String {
        return try {
            val addr = "reportPhoneNumber"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = "10000000000"
                    "10000000000"
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "10000000000"
        }
    }

    /**
     * String under server_version, empty by default. update handles this key first. Each key has
     * its own lock and try block, so a reader may see the new server_version while other keys from
     * the same update are still old.
     */
    override fun getServerVersion(): String {
        return try {
            val addr = "server_version"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * String under sharePathPrefix. The literal path below is the fallback for both an unset value
     * and a failed lookup.
     */
    override fun getSharePathPrefix(): String {
        return try {
            val addr = "sharePathPrefix"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = "/generate/ai-video"
                    "/generate/ai-video"
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "/generate/ai-video"
        }
    }

    /**
     * Object under showAssetAudioEntry, not a Boolean: the stored text is parsed into
     * AssetAudioEntry, and AssetAudioEntryDefaults supplies the fallback.
     */
    override fun getShowAssetAudioEntry(): AssetAudioEntry {
        val provider = AssetAudioEntryDefaults()
        return try {
            val addr = "showAssetAudioEntry"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as AssetAudioEntry
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<AssetAudioEntry>(d, object : TypeToken<AssetAudioEntry>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<AssetAudioEntry>(raw, object : TypeToken<AssetAudioEntry>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Boolean under showPromoCodeEntry, true by default. A stored false from update outranks both
     * common_config and this default.
     */
    override fun getShowPromoCodeEntry(): Boolean {
        return try {
            val addr = "showPromoCodeEntry"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Boolean
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = true
                    true
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * List of SocialMediaBean under social_media_list with SocialMediaProvider as fallback. The
     * list returned is the cached object itself, so every caller shares one instance until update
     * swaps it.
     */
    override fun getSocialMediaConfig(): List<SocialMediaBean> {
        val provider = SocialMediaProvider()
        return try {
            val addr = "social_media_list"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<SocialMediaBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<SocialMediaBean>>(d, object : TypeToken<List<SocialMediaBean>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<SocialMediaBean>>(raw, object : TypeToken<List<SocialMediaBean>>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Int under key subscribeFrequencyControlMin, 10 by default. The key string differs from the
     * method name, and the update block uses the same key string.
     */
    override fun getSubscribeFrequencyControl(): Int {
        return try {
            val addr = "subscribeFrequencyControlMin"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Int
                if (repo.containsKey(addr)) {
                    val v = repo.decodeInt(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = 10
                    10
                } else {
                    values[addr] = raw
                    raw as Int
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            10
        }
    }

    /**
     * List of strings under supportReferenceImages with SupportReferImagesProvider as fallback.
     * The method name and the key differ, so the key string is what must match in pushed JSON.
     */
    override fun getSupportSubjectReferImageModels(): List<String> {
        val provider = SupportReferImagesProvider()
        return try {
            val addr = "supportReferenceImages"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<String>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<String>>(
                            raw,
                            object : TypeToken<List<String>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of strings under supportedBundles with SupportedBundlesDefaults as fallback. A pushed
     * empty array yields an empty cached list, not the defaults.
     */
    override fun getSupportedBundles(): List<String> {
        val provider = SupportedBundlesDefaults()
        return try {
            val addr = "supportedBundles"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<String>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<String>>(
                            raw,
                            object : TypeToken<List<String>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * PlatformConfig under targetSubscription with TargetSubscriptionDefaults as fallback. As with
     * every object setting, a parse failure leaves the cache empty, so the next call tries MMKV
     * and common_config again.
     */
    override fun getTargetSubscription(): PlatformConfig {
        val provider = TargetSubscriptionDefaults()
        return try {
            val addr = "targetSubscription"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as PlatformConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<PlatformConfig>(d, object : TypeToken<PlatformConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<PlatformConfig>(raw, object : TypeToken<PlatformConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * List of TemplateCategoryListBean under homeTemplateCategoryList. The key carries a prefix
     * the method name lacks, and update uses the same prefixed key.
     */
    override fun getTemplateCategoryList(): List<TemplateCategoryListBean> {
        val provider = TemplateCategoryListDefaults()
        return try {
            val addr = "homeTemplateCategoryList"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<TemplateCategoryListBean>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<TemplateCategoryListBean>>(
                            d,
                            object : TypeToken<List<TemplateCategoryListBean>>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<TemplateCategoryListBean>>(
                            raw,
                            object : TypeToken<List<TemplateCategoryListBean>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under the key aThirdPartInfoURL, with its leading a, and an empty string as fallback.
     * update writes the same key string.
     */
    override fun getThirdPartInfoUrl(): String {
        return try {
            val addr = "aThirdPartInfoURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * List of ToolDetailConfig under toolDetailConfig with ToolDetailConfigDefaults as fallback. A
     * pushed list replaces the whole cached list rather than adding to it.
     */
    override fun getToolDetailConfig(): List<ToolDetailConfig> {
        val provider = ToolDetailConfigDefaults()
        return try {
            val addr = "toolDetailConfig"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as List<ToolDetailConfig>
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<List<ToolDetailConfig>>(d, object : TypeToken<List<ToolDetailConfig>>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<List<ToolDetailConfig>>(
                            raw,
                            object : TypeToken<List<ToolDetailConfig>>() {}.type
                        )
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * ToolsConfig under toolsConfig with ToolsConfigDefaults as fallback, read from MMKV first
     * once update has stored it.
     */
    override fun getToolsConfig(): ToolsConfig {
        val provider = ToolsConfigDefaults()
        return try {
            val addr = "toolsConfig"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as ToolsConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<ToolsConfig>(
                            d,
                            object : TypeToken<ToolsConfig>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<ToolsConfig>(raw, object : TypeToken<ToolsConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under tutorialURL, empty when unset or failed; the empty default is cached only in
     * the unset case.
     */
    override fun getTutorialUrl(): String {
        return try {
            val addr = "tutorialURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * UITextConfig under uiTextConfig with UITextConfigDefaults as fallback. The parsed object is
     * cached, so later reads do not parse the text again.
     */
    override fun getUITextConfig(): UITextConfig {
        val provider = UITextConfigDefaults()
        return try {
            val addr = "uiTextConfig"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as UITextConfig
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<UITextConfig>(d, object : TypeToken<UITextConfig>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<UITextConfig>(raw, object : TypeToken<UITextConfig>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * String under userAgreementURL with an empty string as fallback, the same handling as the
     * other agreement and policy URL getters.
     */
    override fun getUserAgreementURL(): String {
        return try {
            val addr = "userAgreementURL"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as String
                if (repo.containsKey(addr)) {
                    val v = repo.decodeString(addr)!!
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = ""
                    ""
                } else {
                    values[addr] = raw
                    raw as String
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * VersionIntroBean under newFeatureIntroduction. This is the one getter with a nullable result
     * and no defaults provider: both a missing value and a failed lookup yield null.
     */
    override fun getVersionIntroBean(): VersionIntroBean? {
        return try {
            val addr = "newFeatureIntroduction"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as VersionIntroBean
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<VersionIntroBean>(d, object : TypeToken<VersionIntroBean>() {}.type)
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    // Null is returned without caching, because ConcurrentHashMap does not accept
                    // null values. Each call therefore repeats the MMKV and common_config checks
                    // until a value appears.
                    null
                } else {
                    val v =
                        gson.fromJson<VersionIntroBean>(raw, object : TypeToken<VersionIntroBean>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            // A failed parse also yields null here, so callers cannot tell a malformed value from
            // an absent one.
            e.printStackTrace()
            null
        }
    }

    /**
     * WatermarkRemovalRulesBean under watermark_removal_rules with WatermarkRemovalRulesDefaults
     * as fallback.
     */
    override fun getWatermarkRemovalRules(): WatermarkRemovalRulesBean {
        val provider = WatermarkRemovalRulesDefaults()
        return try {
            val addr = "watermark_removal_rules"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as WatermarkRemovalRulesBean
                if (repo.containsKey(addr)) {
                    val d = repo.decodeString(addr)!!
                    val v =
                        gson.fromJson<WatermarkRemovalRulesBean>(
                            d,
                            object : TypeToken<WatermarkRemovalRulesBean>() {}.type
                        )
                    values[addr] = v!!
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.optString(addr)
                if (raw == null) {
                    val v = provider.get()
                    values[addr] = v
                    v
                } else {
                    val v =
                        gson.fromJson<WatermarkRemovalRulesBean>(raw, object : TypeToken<WatermarkRemovalRulesBean>() {}.type)
                    values[addr] = v!!
                    v
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            provider.get()
        }
    }

    /**
     * Boolean under templateEnabled, true by default. A pushed false is stored through update and
     * then outranks both common_config and this default.
     */
    override fun templateEnabled(): Boolean {
        return try {
            val addr = "templateEnabled"
            synchronized(obtainLock(addr)) {
                val cached = values[addr]
                if (cached != null) return cached as Boolean
                if (repo.containsKey(addr)) {
                    val v = repo.decodeBool(addr)
                    values[addr] = v
                    return v
                }
                val raw = Ultron.getSetting("common_config")?.settingsJson?.opt(addr)
                if (raw == null) {
                    values[addr] = true
                    true
                } else {
                    values[addr] = raw
                    raw as Boolean
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Copies each handled key that is present in remoteSettings into the cache and MMKV. Absent
     * keys keep their current values, and keys this method does not name are ignored. Every key
     * read by a getter in this class has a block here. Each block runs in its own try under its
     * own lock, so a bad value for one key is printed and skipped while the others are still
     * applied.
     */
    override fun update(remoteSettings: JSONObject) {
        try {
            val addr = "server_version"
            synchronized(obtainLock(addr)) {
                // has is checked first so an update that omits a key leaves that key's stored
                // value alone instead of clearing it.
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    // The cache is written before MMKV, and both writes happen under the key's
                    // lock, so a getter for this key runs either before both or after both.
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "apm_config"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // For object settings, get returns the nested JSONObject or JSONArray, and
                    // toString gives its JSON text. MMKV keeps that text rather than the parsed
                    // object, and getters parse it again after a restart.
                    val d = remoteSettings.get(addr).toString()
                    // Parsing comes before either write. Text that Gson cannot read into ApmConfig
                    // throws here, and both the cache and MMKV keep their previous value.
                    val v = gson.fromJson<ApmConfig>(d, object : TypeToken<ApmConfig>() {}.type)
                    // v!! stops a null parse result, which Gson gives for the text null, from
                    // reaching the cache or MMKV.
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "contactEmail"
            synchronized(obtainLock(addr)) {
                // For string keys, getString throws JSONException when the value cannot be given
                // as a string. The catch then skips this key, and the previous contact value
                // stays.
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "sharePathPrefix"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "check_clz_list"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Example: a value of ["x","y"] gives the text ["x","y"]. That parses to a
                    // two-element list, which is cached while the text goes to MMKV for
                    // getCheckClzList to parse on later starts.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "looog_config"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    // A LooogConfig that parses replaces the cached one at once; geLooogConfig
                    // callers get it on their next call.
                    val v = gson.fromJson<LooogConfig>(d, object : TypeToken<LooogConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "asgard_white_list"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Same list handling as check_clz_list, under asgard_white_list.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "privacyPolicyURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "enableGetOldCombo"
            synchronized(obtainLock(addr)) {
                // getBoolean accepts a JSON boolean or the strings true and false. Any other value
                // throws, and this key is skipped while the remaining keys are still processed.
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    // Stored with a Boolean encode so that decodeBool in getEnableGetOldCombo
                    // reads it back.
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "userAgreementURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "purchaseTimeoutValue"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // getInt turns a numeric value into an int, so 90 is stored as 90. A value
                    // that is not a number throws and leaves the previous timeout in place.
                    val v = remoteSettings.getInt(addr)
                    values[addr] = v
                    // Stored as an int, matching decodeInt in getPurchaseTimeoutValue.
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "paymentAgreementURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "autoRenewalAgreementURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "aThirdPartInfoURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "personalInfoURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "discordConfig"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // The DiscordConfig is parsed and then cached, while the JSON text goes to
                    // MMKV, so cache and MMKV hold the same content in two forms.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<DiscordConfig>(d, object : TypeToken<DiscordConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "tutorialURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "apiURL"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Once written here, apiURL is served from cache or MMKV, and common_config no
                    // longer affects getApiUrl.
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "reportPhoneNumber"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "homeTemplateCategoryList"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Written under homeTemplateCategoryList, the key getTemplateCategoryList
                    // reads.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<TemplateCategoryListBean>>(
                            d,
                            object : TypeToken<List<TemplateCategoryListBean>>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "homeBannersV2"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    // A BannerBean list that parses replaces the home banner list in full.
                    val v = gson.fromJson<List<BannerBean>>(d, object : TypeToken<List<BannerBean>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Key createMotionTemplate1 must stay identical to the one in
            // getCreateMotionTemplateList.
            val addr = "createMotionTemplate1"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<MotionTemplateBean>>(
                            d,
                            object : TypeToken<List<MotionTemplateBean>>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Key createFreeMotion1 must stay identical to the one in getCreateFreeMotionList.
            val addr = "createFreeMotion1"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<MotionFreeBean>>(d, object : TypeToken<List<MotionFreeBean>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "create_setting_tab_enable"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Boolean stored for getCreateSettingTabEnable, with the same getBoolean
                    // conversion rules as the other boolean keys.
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "feedbackOptions1"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<FeedbackIssue>>(d, object : TypeToken<List<FeedbackIssue>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "social_media_list"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<SocialMediaBean>>(d, object : TypeToken<List<SocialMediaBean>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "feed_issue_items1"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // A value under feed_issue_items1 must be a JSON object readable as
                    // FeedbackIssuesBean; otherwise nothing is written for this key.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<FeedbackIssuesBean>(d, object : TypeToken<FeedbackIssuesBean>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "newFeatureIntroduction"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Besides common_config, this is the only path that gives getVersionIntroBean
                    // a value. After it runs, that getter returns the cached object instead of
                    // null.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<VersionIntroBean>(d, object : TypeToken<VersionIntroBean>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "generationEntriesWithNewModelV3"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<NewFeatureEntriesConfig>(
                            d,
                            object : TypeToken<NewFeatureEntriesConfig>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "appealOptions"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<AppealOptionItemBean>>(
                            d,
                            object : TypeToken<List<AppealOptionItemBean>>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "templateEnabled"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // A pushed false is stored like any other value, so templateEnabled returns
                    // false even though its default is true.
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "endPointUpdateUrl"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // The pushed string replaces the text fallback that endPointUpdateUrl returns
                    // when unset.
                    val v = remoteSettings.getString(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "app_httpdns_config"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // The HttpDnsConfig text is parsed here and, after a restart, again in
                    // getHttpDnsConfig, both with the same TypeToken.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<HttpDnsConfig>(
                            d,
                            object : TypeToken<HttpDnsConfig>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "network_perf_sample_rate"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // getDouble accepts any numeric value: 0.5 stays 0.5 and an integer 1 becomes
                    // 1.0. It is stored with a Double encode, which matches decodeDouble in
                    // getNetworkPerfSampleRate.
                    val v = remoteSettings.getDouble(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "refer_media_threshold_config"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<ReferMediaThresholdConfig>(
                            d,
                            object : TypeToken<ReferMediaThresholdConfig>() {}.type
                        )
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "forceUseAssets"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    // An empty array here caches and stores an empty list, which
                    // getForceUseAssetsBundleList returns instead of its defaults.
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "enable_log_retrieve"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Boolean stored for getLogRetrieveEnable; a pushed false overrides the true
                    // fallback.
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "watermark_removal_rules"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<WatermarkRemovalRulesBean>(d, object : TypeToken<WatermarkRemovalRulesBean>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "uiTextConfig"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v = gson.fromJson<UITextConfig>(d, object : TypeToken<UITextConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "free_trial_3_days_credits"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Example: a value of 500 is cached and stored as 500, which
                    // getFreeTrial3DaysCredits then returns instead of its fallback of 300.
                    val v = remoteSettings.getInt(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "showPromoCodeEntry"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Written under subscribeFrequencyControlMin, the key getSubscribeFrequencyControl
            // reads, not under the method's own name.
            val addr = "subscribeFrequencyControlMin"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val v = remoteSettings.getInt(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "enableRemoteKama"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Boolean stored for enableRemoteKama, which then no longer reads
                    // common_config for this key.
                    val v = remoteSettings.getBoolean(addr)
                    values[addr] = v
                    repo.encode(addr, v)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Written under supportReferenceImages, the key getSupportSubjectReferImageModels
            // reads.
            val addr = "supportReferenceImages"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "logEncryptConfig"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<LogEncryptConfig>(d, object : TypeToken<LogEncryptConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "targetSubscription"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // The PlatformConfig text is validated by parsing before it is stored for
                    // getTargetSubscription.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<PlatformConfig>(d, object : TypeToken<PlatformConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "homeEntrySectionConfigV3"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // Written under homeEntrySectionConfigV3, the key getHomeEntrySectionConfig
                    // reads, and parsed into KingkongEntrySectionConfig first.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<KingkongEntrySectionConfig>(d, object : TypeToken<KingkongEntrySectionConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "supportedBundles"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<String>>(d, object : TypeToken<List<String>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "toolsConfig"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<ToolsConfig>(d, object : TypeToken<ToolsConfig>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "toolDetailConfig"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // A ToolDetailConfig list that parses replaces the cached list for
                    // getToolDetailConfig.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<List<ToolDetailConfig>>(d, object : TypeToken<List<ToolDetailConfig>>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val addr = "showAssetAudioEntry"
            synchronized(obtainLock(addr)) {
                if (remoteSettings.has(addr)) {
                    // The last key handled. Its failure only prints, so update returns normally
                    // whatever happened to any single key.
                    val d = remoteSettings.get(addr).toString()
                    val v =
                        gson.fromJson<AssetAudioEntry>(d, object : TypeToken<AssetAudioEntry>() {}.type)
                    values[addr] = v!!
                    repo.encode(addr, d)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
