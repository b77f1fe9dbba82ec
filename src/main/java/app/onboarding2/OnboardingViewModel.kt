/*
 * Runs a multi-step onboarding flow in which the user picks a pronoun, then an interest, and moves
 * between numbered steps. All screen data lives in one immutable OnboardingUiState held in a
 * MutableStateFlow, and every action replaces it with a copy. Interest options come from
 * OnboardingRepo, and the built-in DEFAULT_INTERESTS list is used when the repository returns
 * nothing or throws. The "AndContinue" actions record a selection and then advance the step after
 * a short delay, but only if the user has not changed the selection or left the step by then.
 * Bridge calls send the chosen gender and interest to the native side and read a subscription
 * switch from app config into a second flow.
 */
package app.onboarding2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.NativeCall
import app.compose.SelectGenderAndInterestParam
import app.compose.XBridgeImpl
import app.debuglog.DebugLogger
import app.common4.basicJson as appJson
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import onboarding.InterestOption
import onboarding.Pronoun
import onboarding2.OnboardingRepo

/**
 * initialStep is kept as a property because sendSelectGenderAndInterest derives fromEdit from it:
 * only a view model built with initialStep 1 reports fromEdit = true.
 */
class OnboardingViewModel(
    val initialStep: Int = 0,
    initialPronoun: Pronoun? = null,
    initialInterestId: String? = null
) : ViewModel() {

    /**
     * The baseline and selected fields start with the same initial values, so a fresh state shows
     * no difference between them until a select call changes the selected side. The sync methods
     * copy the current value back into the baseline.
     */
    private val _uiState = MutableStateFlow(
        OnboardingUiState(
            stepIndex = initialStep,
            baselinePronoun = initialPronoun,
            baselineInterestId = initialInterestId,
            selectedPronoun = initialPronoun,
            selectedInterestId = initialInterestId
        )
    )
    /**
     * This is a read-only view for observers; only this class writes through _uiState.
     */
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()
    
    /**
     * Stays false until fetchSubscriptionSwitch completes, and is set back to false on any
     * response that parseSubscriptionSwitch cannot read.
     */
    private val _subscriptionSwitch = MutableStateFlow(false)
    val subscriptionSwitch: StateFlow<Boolean> = _subscriptionSwitch.asStateFlow()

    init {
        // The load starts at construction. Because it sets isInterestLoading at once, later calls
        // from advanceToStepTwo, moveToStepTwo or the pronoun job return early instead of starting
        // a second request.
        loadInterestOptionsIfNeeded()
    }


    /**
     * Copies the interest currently reported by the state into baselineInterestId, so the baseline
     * matches the present choice from this point on.
     */
    fun syncBaselineInterest() {
        val current = _uiState.value
        _uiState.value = current.copy(baselineInterestId = current.interestId)
    }

    /**
     * Same as syncBaselineInterest, but for the pronoun: baselinePronoun takes the state's current
     * pronoun.
     */
    fun syncBaselinePronoun() {
        val current = _uiState.value
        _uiState.value = current.copy(baselinePronoun = current.pronoun)
    }

    /**
     * Steps back by one, but only from steps 1 and 2. For example, step 2 becomes 1, step 1
     * becomes 0, and steps 0, 3 or 4 keep their value.
     */
    fun cycleStep() {
        val current = _uiState.value
        val nextStep = when (current.step) {
            1 -> 0
            2 -> 1
            else -> current.step
        }
        _uiState.value = current.copy(stepIndex = nextStep)
    }

    /**
     * Only step 2 is pulled back to 1; every other step is written back unchanged.
     */
    fun normalizeStep() {
        val current = _uiState.value
        val next = if (current.step == 2) 1 else current.step
        _uiState.value = current.copy(stepIndex = next)
    }

    fun advanceToStepThree() {
        val current = _uiState.value
        // This is a no-op until an interest is chosen, so the flow cannot reach step 3 with no
        // interest in the state.
        if (current.interestId != null) {
            _uiState.value = current.copy(stepIndex = 3)
        }
    }

    fun advanceToStepTwo() {
        val current = _uiState.value
        // Requires a pronoun. The load call that follows only fetches if nothing has loaded yet
        // and no load is running.
        if (current.pronoun != null) {
            _uiState.value = current.copy(stepIndex = 2)
            loadInterestOptionsIfNeeded()
        }
    }

    fun logOnboardingSummary() {
        // The snapshot is taken outside the logging block, so the message describes the state at
        // the moment of the call, whenever the block itself runs.
        val current = _uiState.value
        DebugLogger.log("Onboarding") {
            val pronoun = current.pronoun?.name
            val interestId = current.interestId
            val cover = current.coverUrl
            val webp = current.animatedWebpUrl
            val video = current.videoUrl
            val videoW = current.videoWidth
            val videoH = current.videoHeight
            "onboarding finished: pronoun=$pronoun interestId=$interestId cover=$cover webp=$webp video=$video videoSize=${videoW}x$videoH"
        }
    }

    /**
     * Records the chosen id together with that option's media. Blank URLs are stored as null so
     * they are not passed on to the UI. If the id is not in interestOptions, the id is still
     * stored and all media fields and sizes become null.
     */
    fun selectInterest(id: String) {
        val current = _uiState.value
        val selected = current.interestOptions.find { it.id == id }
        val cover = selected?.coverUrl?.takeIf { it.isNotBlank() }
        val animated = selected?.animatedWebpUrl?.takeIf { it.isNotBlank() }
        val video = selected?.videoUrl?.takeIf { it.isNotBlank() }
        // Width and height are copied as they are, including null, so an option without a size
        // clears any size left over from an earlier pick.
        _uiState.value = current.copy(
            selectedInterestId = id,
            selectedInterestCoverUrl = cover,
            selectedInterestAnimatedWebpUrl = animated,
            selectedInterestVideoUrl = video,
            selectedInterestVideoWidth = selected?.width,
            selectedInterestVideoHeight = selected?.height
        )
    }

    /**
     * Does the same state update as selectInterest, then tells the native side, then schedules the
     * move from step 2 to step 3.
     */
    fun onSelectInterestAndContinue(id: String, bridge: XBridgeImpl) {
        val current = _uiState.value
        val selected = current.interestOptions.find { it.id == id }
        val cover = selected?.coverUrl?.takeIf { it.isNotBlank() }
        val animated = selected?.animatedWebpUrl?.takeIf { it.isNotBlank() }
        val video = selected?.videoUrl?.takeIf { it.isNotBlank() }
        // This must happen before the bridge call below, because that call reads uiState again and
        // would otherwise send the previous interest.
        _uiState.value = current.copy(
            selectedInterestId = id,
            selectedInterestCoverUrl = cover,
            selectedInterestAnimatedWebpUrl = animated,
            selectedInterestVideoUrl = video,
            selectedInterestVideoWidth = selected?.width,
            selectedInterestVideoHeight = selected?.height
        )

        // Send bridge call
        bridge.bridge.callNative(appJson.encodeToString(
            NativeCall("selectGenderAndInterest", SelectGenderAndInterestParam(
                gender = uiState.value.pronoun?.id ?: 0,
                interest = listOf(uiState.value.interestId ?: ""),
                fromEdit = false
            ))
        ))

        // Cancelling the earlier pending advance means that with rapid taps only the latest one
        // can move the step. For example, a tap on A and then on B 100 ms later leaves only B's
        // job running.
        interestJob?.cancel()
        interestJob = viewModelScope.launch(Dispatchers.Main) {
            // After 150 ms the check below reads fresh state. If the user has left step 2 or
            // picked a different interest in the meantime, the step is left alone.
            delay(150L)
            val latest = _uiState.value
            if (latest.step == 2 && latest.interestId == id) {
                _uiState.value = latest.copy(stepIndex = 3)
            }
        }
    }

    /**
     * Changes only the selection; the step stays where it is.
     */
    fun onSelectPronoun(pronoun: Pronoun) {
        val current = _uiState.value
        _uiState.value = current.copy(selectedPronoun = pronoun)
    }

    /**
     * The pronoun version of onSelectInterestAndContinue: select now, then after 150 ms move from
     * step 1 to step 2 if the same pronoun is still chosen. It sends no bridge call.
     */
    fun onSelectPronounAndContinue(pronoun: Pronoun) {
        val current = _uiState.value
        _uiState.value = current.copy(selectedPronoun = pronoun)
        // A newer pronoun tap cancels the older pending advance, just as interestJob does for
        // interests.
        pronounJob?.cancel()
        pronounJob = viewModelScope.launch(Dispatchers.Main) {
            delay(150L)
            val latest = _uiState.value
            if (latest.step == 1 && latest.pronoun == pronoun) {
                _uiState.value = latest.copy(stepIndex = 2)
                // Entering step 2 here goes through the same load guard as advanceToStepTwo.
                loadInterestOptionsIfNeeded()
            }
        }
    }

    /**
     * Sets step 1 unconditionally, with no check on the current selections. Step 1 is the step
     * that onSelectPronounAndContinue waits for.
     */
    fun goToInterestStep() {
        val current = _uiState.value
        _uiState.value = current.copy(stepIndex = 1)
    }

    /**
     * Returns true only for a JSON object whose statusCode is 200 or 0 and whose
     * data.onboardingSubscriptionSwitch.Android is a boolean true. For example,
     * {"statusCode":0,"data":{"onboardingSubscriptionSwitch":{"Android":true}}} gives true.
     */
    private fun parseSubscriptionSwitch(response: String?): Boolean {
        // A null response counts as switched off.
        if (response == null) return false
        return try {
            val jsonElement = Json.parseToJsonElement(response)
            // A top-level array or primitive is not an object, so it gives false.
            if (jsonElement is JsonObject) {
                val statusCode = jsonElement["statusCode"]?.jsonPrimitive?.intOrNull
                if (statusCode == 200 || statusCode == 0) {
                    // If data or the switch object is present but is not an object (JsonNull,
                    // say), jsonObject throws, and the catch below turns that into false.
                    val data = jsonElement["data"]?.jsonObject
                    val onboardingSubscriptionSwitch = data?.get("onboardingSubscriptionSwitch")?.jsonObject
                    // A missing Android key, or a value that is not a boolean, defaults to false.
                    val android = onboardingSubscriptionSwitch?.get("Android")?.jsonPrimitive?.booleanOrNull ?: false
                    android
                } else {
                    false
                }
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sends the current pronoun and interest with the same fallbacks as
     * onSelectInterestAndContinue. It does not change state or step.
     */
    fun sendSelectGenderAndInterest(bridge: XBridgeImpl) {
        bridge.bridge.callNative(appJson.encodeToString(
            NativeCall("selectGenderAndInterest", SelectGenderAndInterestParam(
                gender = _uiState.value.pronoun?.id ?: 0,
                interest = listOf(_uiState.value.interestId ?: ""),
                fromEdit = initialStep == 1
            ))
        ))
    }

    /**
     * Each job holds a pending delayed advance. The two are separate, so a pending pronoun advance
     * and a pending interest advance do not cancel each other.
     */
    private var interestJob: Job? = null
    private var pronounJob: Job? = null

    /**
     * Cancels any pending advance and drops the job references before the base class tears down
     * viewModelScope.
     */
    override fun onCleared() {
        interestJob?.cancel()
        interestJob = null
        pronounJob?.cancel()
        pronounJob = null
        super.onCleared()
    }

    /**
     * Wraps the callback-based bridge evaluate as a suspend call that returns the bridge's reply.
     * methodName is inserted into the JSON text without escaping, and params is inserted as raw
     * JSON, so params must already be a valid JSON value.
     */
    private suspend fun XBridgeImpl.callBridgeMethod(methodName: String, params: String? = null): String {
        // For example, "getAppCommonConfig" with {"keys":["onboardingSubscriptionSwitch"]} becomes
        // {"methodName":"getAppCommonConfig","params":{"keys":["onboardingSubscriptionSwitch"]}}.
        val call = if (params != null) {
            """{"methodName":"$methodName","params":$params}"""
        } else {
            """{"methodName":"$methodName"}"""
        }
        // The coroutine stays suspended until evaluate calls back. The isActive check drops a
        // reply that arrives after the coroutine was cancelled, because resuming a cancelled
        // continuation is not allowed.
        return suspendCancellableCoroutine { cont ->
            this.bridge.evaluate(call) { s -> if (cont.isActive) cont.resume(s) }
        }
    }

    fun fetchSubscriptionSwitch(bridge: XBridgeImpl) {
        // Each call launches its own untracked coroutine in viewModelScope. With overlapping
        // calls, whichever reply arrives last sets the flow.
        viewModelScope.launch(Dispatchers.Main) {
            val res = bridge.callBridgeMethod("getAppCommonConfig", """{"keys":["onboardingSubscriptionSwitch"]}""")
            _subscriptionSwitch.value = parseSubscriptionSwitch(res)
        }
    }

    /**
     * Unlike advanceToStepTwo, this moves to step 2 even when no pronoun is set. It still triggers
     * the guarded options load.
     */
    fun moveToStepTwo() {
        _uiState.value = _uiState.value.copy(stepIndex = 2)
        loadInterestOptionsIfNeeded()
    }

    /**
     * Sets step 4 unconditionally, with no selection check.
     */
    fun moveToStepFour() {
        _uiState.value = _uiState.value.copy(stepIndex = 4)
    }

    /**
     * Loads interest options once, unless force is true. Without force, it returns early while a
     * load is running or once any options are present.
     */
    fun loadInterestOptionsIfNeeded(force: Boolean = false) {
        val current = _uiState.value
        // With force = true the guard is skipped even during a load, so two loads can overlap, and
        // whichever finishes last sets the options.
        if (!force && (current.isInterestLoading || current.interestOptions.isNotEmpty())) {
            return
        }
        // The loading flag is set synchronously before launching, so a call made before the
        // coroutine runs already sees isInterestLoading and returns.
        _uiState.value = current.copy(isInterestLoading = true, interestError = null)
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // A null result, a null options list and an empty list all end up as
                // DEFAULT_INTERESTS, so after a load the list is never empty.
                val options = OnboardingRepo.getInterestOptions()?.options.orEmpty().ifEmpty { DEFAULT_INTERESTS }
                // The state is read again here rather than reusing current, so selections or step
                // changes made while the request was running are kept.
                _uiState.value = _uiState.value.copy(
                    interestOptions = options,
                    isInterestLoading = false,
                    interestError = null
                )
            } catch (e: Exception) {
                // A failed request also falls back to the built-in list. interestError is cleared
                // here as well, so the error field stays null on this path too.
                _uiState.value = _uiState.value.copy(
                    interestOptions = DEFAULT_INTERESTS,
                    isInterestLoading = false,
                    interestError = null
                )
            }
        }
    }

    companion object {

        /**
         * The fallback interest list. Each entry passes id, title, description, and cover,
         * animated webp and video URLs, in that order. Some entries also pass a video width and
         * height, which selectInterest copies into the state.
         */
        private val DEFAULT_INTERESTS = listOf(
            InterestOption("Trend", "Trending Now", "Trending social content", "https://cdn.media.example/moss/prod/2026-02-14-22/tab-cover/1771080681277865021-20260214-224710.jpg", "https://cdn.media.example/moss/prod/2026-02-14-22/tab-cover-animated/1771080511432746705-8976423285424809151.webp", "https://cdn.media.example/moss/prod/2026-02-14-22/tab-video/1771080315578931663-8976423285424809151.mp4", 270, 480),
            InterestOption("Dance", "Viral Dances", "Popular dance formats", "https://cdn.media.example/moss/test/video_cover_1771074710005138122_20260214_211150_f2d01f1e.jpg", "https://cdn.media.example/moss/test/video_webp_1771074710920297107_20260214_211150_f8fe2991.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074707534639833-Dance_4e5717f7.mp4", 480, 854),
            InterestOption("Copy", "Copy Challenge", "Movement replication formats", "https://cdn.media.example/moss/test/video_cover_1771074728877800832_20260214_211208_800c26fd.jpg", "https://cdn.media.example/moss/test/video_webp_1771074729943358887_20260214_211209_485d834c.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074726120859526-Copy_6c6269ad.mp4", 480, 854),
            InterestOption("Control", "Camera Control", "Artistic camera angles in action", "https://cdn.media.example/moss/prod/video_cover_1772606439202116792_20260304_144039_a9559e3d.jpg", "https://cdn.media.example/moss/prod/video_webp_1772606442023635689_20260304_144042_f50b4943.webp", "https://cdn.media.example/moss/prod/2026-03-04-14/tab-video/1772606369027223334-1772530829920683505-油画改.mp4"),
            InterestOption("UAM", "Urban Action Muse", "Cinematic urban action scenes", "https://cdn.media.example/moss/prod/video_cover_1772433315536266229_20260302_143515_61dafb0f.jpg", "https://cdn.media.example/moss/prod/video_webp_1772433317861952400_20260302_143517_4b72373d.webp", "https://cdn.media.example/moss/prod/2026-03-02-14/tab-video/1772433251468869204-showcase_(1).mp4"),
            InterestOption("CCS", "Cinematic Cataclysm Selfie", "Stay iconic through the chaos", "https://cdn.media.example/moss/prod/video_cover_1772434360900655536_20260302_145240_dfc0a9fa.jpg", "https://cdn.media.example/moss/prod/video_webp_1772434362770411870_20260302_145242_45d50a29.webp", "https://cdn.media.example/moss/prod/2026-03-02-14/tab-video/1772434228245323674-showcase_(2).mp4"),
            InterestOption("UFS", "Ultimate FX Series", "High-impact cinematic visual effects", "https://cdn.media.example/moss/prod/video_cover_1772534234203837093_20260303_183714_c3f6c482.jpg", "https://cdn.media.example/moss/prod/video_webp_1772534235645075098_20260303_183715_31e10cb2.webp", "https://cdn.media.example/moss/prod/2026-03-03-18/tab-video/1772534161404971541-1772444901301707165-bgm.mp4"),
            InterestOption("KK", "KiiiKiii Pop Diary", "A curated collection of early-2000s", "https://cdn.media.example/moss/prod/video_cover_1772435163855592842_20260302_150603_46bd21ac.jpg", "https://cdn.media.example/moss/prod/video_webp_1772435166921960027_20260302_150606_ec4b72b3.webp", "https://cdn.media.example/moss/prod/2026-03-02-15/tab-video/1772435125034257679-1772184675941353939-demo_video_1772184675832873280_20260228_134753_a038532b.mp4"),
            InterestOption("WHE", "Wild Heart Editorial", "High-fashion beauty portraits", "https://cdn.media.example/moss/prod/video_cover_1772436406300389243_20260302_152646_6b39577e.jpg", "https://cdn.media.example/moss/prod/video_webp_1772436409258298152_20260302_152649_2512d53c.webp", "https://cdn.media.example/moss/prod/2026-03-02-15/tab-video/1772436349137343434-时尚杂志showcase.mp4"),
            InterestOption("SS", "Pink Secret", "Pink power, princess elegance", "https://cdn.media.example/moss/prod/video_cover_1772436820089373718_20260302_153340_689f3b8e.jpg", "https://cdn.media.example/moss/prod/video_webp_1772436822678650380_20260302_153342_cfdf0a39.webp", "https://cdn.media.example/moss/prod/2026-03-02-15/tab-video/1772436742105398219-Sporty_Sweetheart.mp4"),
            InterestOption("Winter", "Winter Sports", "Snowy action and icy motion", "https://cdn.media.example/moss/prod/video_cover_1771405421626177372_20260218_170341_0df9076a.jpg", "https://cdn.media.example/moss/prod/video_webp_1771405424209591004_20260218_170344_d036d928.webp", "https://cdn.media.example/moss/prod/2026-02-18-17/tab-video/1771405408980072196-1770875869245468066-1770804072991032674-0_62a7d4dc.mp4"),
            InterestOption("Grad", "Grad Cover Star", "Milestone memories in academic style", "https://cdn.media.example/moss/prod/video_cover_1772603199243535795_20260304_134639_f9162539.jpg", "https://cdn.media.example/moss/prod/video_webp_1772603201293027147_20260304_134641_c3308033.webp", "https://cdn.media.example/moss/prod/2026-03-04-13/tab-video/1772602775395628560-20260304-133617.mp4"),
            InterestOption("Girlstyle", "Own Her Style", "Street-style cool visuals", "https://cdn.media.example/moss/test/video_cover_1771074745383524793_20260214_211225_a72708a6.jpg", "https://cdn.media.example/moss/test/video_webp_1771074746983080361_20260214_211226_afc17edc.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074742965873296-Girlstyle_7c00f7ef.mp4", 480, 860),
            InterestOption("RC", "Romantic Tension", "Intimate duet moments", "https://cdn.media.example/moss/test/video_cover_1771074755222784579_20260214_211235_dbbd0bf4.jpg", "https://cdn.media.example/moss/test/video_webp_1771074756526694133_20260214_211236_b741599a.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074752669166389-RC_8d61a5b8.mp4", 480, 860),
            InterestOption("Gym", "Gym", "Gym fitness series", "https://cdn.media.example/moss/test/video_cover_1771074763671330601_20260214_211243_86c16910.jpg", "https://cdn.media.example/moss/test/video_webp_1771074764799696082_20260214_211244_bc8e7093.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074761413240907-Gym_5ea2a875.mp4", 480, 860),
            InterestOption("Birth", "Birthday Celebration", "Candles, cake, happy memories", "https://cdn.media.example/moss/prod/video_cover_1772605067324782839_20260304_141747_6014b047.jpg", "https://cdn.media.example/moss/prod/video_webp_1772605069582948954_20260304_141749_5f877b46.webp", "https://cdn.media.example/moss/prod/2026-03-04-14/tab-video/1772605042221927500-20260304-141250.mp4"),
            InterestOption("LP", "Luxury Persona", "Elite luxury lifestyle", "https://cdn.media.example/moss/test/video_cover_1771074774519126392_20260214_211254_15202dfe.jpg", "https://cdn.media.example/moss/test/video_webp_1771074775622510682_20260214_211255_e2a5fd7d.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074772522927247-LP_beb7917c.mp4", 480, 860),
            InterestOption("Mature", "Elegant Mature Style", "Confident, poised, and elegant aura", "https://cdn.media.example/moss/prod/video_cover_1772605325249732842_20260304_142205_0a5bb3dc.jpg", "https://cdn.media.example/moss/prod/video_webp_1772605327438845452_20260304_142207_8c19a4a3.webp", "https://cdn.media.example/moss/prod/2026-03-04-14/tab-video/1772605286840262093-20260304-141853.mp4"),
            InterestOption("Disaster", "Disaster Blockbuster", "Disaster survival scenes", "https://cdn.media.example/moss/test/video_cover_1771074807781887585_20260214_211327_8d996dac.jpg", "https://cdn.media.example/moss/test/video_webp_1771074809310553303_20260214_211329_f29f1f5a.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074804073617137-Disaster_6f526508.mp4"),
            InterestOption("ES", "Extreme Sports", "Extreme sports action", "https://cdn.media.example/moss/test/video_cover_1771074817458260410_20260214_211337_26bc6372.jpg", "https://cdn.media.example/moss/test/video_webp_1771074818768344662_20260214_211338_c11240bb.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074815048428737-ES_e768dbb6.mp4"),
            InterestOption("ReStyle", "Style Switch", "ReStyle", "https://cdn.media.example/moss/test/video_cover_1771074831006802611_20260214_211351_7a88b972.jpg", "https://cdn.media.example/moss/test/video_webp_1771074833562236009_20260214_211353_d6327575.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074828308485124-Restyle_a7f6954f.mp4"),
            InterestOption("Anime", "Anime Set", "Anime-style transformation", "https://cdn.media.example/moss/test/video_cover_1771074842389163704_20260214_211402_90ca187d.jpg", "https://cdn.media.example/moss/test/video_webp_1771074843832301999_20260214_211403_f99c2ab9.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074839895984701-Anime_b652a0f4.mp4"),
            InterestOption("Duet", "Duet Mode", "Romantic couple duet", "https://cdn.media.example/moss/test/video_cover_1771074851346361933_20260214_211411_5753b838.jpg", "https://cdn.media.example/moss/test/video_webp_1771074852554966216_20260214_211412_bcd12ca8.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074849156867219-Duet_df6b1875.mp4"),
            InterestOption("Drone", "Drone Challenge", "Drone aerial visuals", "https://cdn.media.example/moss/test/video_cover_1771074864535541686_20260214_211424_806b0920.jpg", "https://cdn.media.example/moss/test/video_webp_1771074866724909893_20260214_211426_b20feb9a.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074861858658419-Drone_297f8ac4.mp4"),
            InterestOption("Fashion", "Editorial Fashion", "Editorial fashion shots", "https://cdn.media.example/moss/test/video_cover_1771074891403876877_20260214_211451_1822b5d1.jpg", "https://cdn.media.example/moss/test/video_webp_1771074892722833238_20260214_211452_b34b5243.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074888888421262-Fashion_c9e8459a.mp4"),
            InterestOption("Portrait", "Portrait Studio", "Portrait photography styles", "https://cdn.media.example/moss/prod/video_cover_1771400192539630943_20260218_153632_c828dd6c.jpg", "https://cdn.media.example/moss/prod/video_webp_1771400193823354074_20260218_153633_02908c72.webp", "https://cdn.media.example/moss/prod/2026-02-18-15/tab-video/1771400159107859598-1761115138978679283-2bb684e9.mp4", 768, 1376),
            InterestOption("Identity", "Identity Shift", "Roleplay character visuals", "https://cdn.media.example/moss/test/video_cover_1771074931497087726_20260214_211531_bb0908ec.jpg", "https://cdn.media.example/moss/test/video_webp_1771074933134950224_20260214_211533_72ef974e.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074928367346667-Identity_3c3bb1e7.mp4"),
            InterestOption("Figurine", "Figurine Mode", "Human toy transformation", "https://cdn.media.example/moss/test/video_cover_1771074950206966229_20260214_211550_b49f25d6.jpg", "https://cdn.media.example/moss/test/video_webp_1771074951744264843_20260214_211551_b1cc91df.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074945951432035-Figurine_bebd0676.mp4", 1080, 1920),
            InterestOption("Bullettime", "Bullet Time", "Cinematic motion shots", "https://cdn.media.example/moss/test/video_cover_1771074960882225510_20260214_211600_da85950e.jpg", "https://cdn.media.example/moss/test/video_webp_1771074962758035462_20260214_211602_55704d19.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074958203189965-Bullettime_a98ddaee.mp4"),
            InterestOption("Onair", "On Air", "Flying and floating action", "https://cdn.media.example/moss/test/video_cover_1771074973457306021_20260214_211613_b028fbfe.jpg", "https://cdn.media.example/moss/test/video_webp_1771074975649074549_20260214_211615_f8d5d9c7.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074970989898408-Onair_31f67563.mp4"),
            InterestOption("AnimalOlympics", "Animal Olympics", "Animal sports moments", "https://cdn.media.example/moss/test/video_cover_1771074984885093173_20260214_211624_5eeed984.jpg", "https://cdn.media.example/moss/test/video_webp_1771074985477997552_20260214_211625_8f550786.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074982057816607-AnimalOlympics_a0752ce0.mp4", 1366, 768),
            InterestOption("Absurd", "Absurd Reality", "Absurd contrast scenes", "https://cdn.media.example/moss/test/video_cover_1771074995023906027_20260214_211635_6502f16d.jpg", "https://cdn.media.example/moss/test/video_webp_1771074997724914574_20260214_211637_b900c4e1.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771074992047410513-Absurd_027d3782.mp4"),
            InterestOption("AF", "Animal Friends", "Cute human-animal interaction", "https://cdn.media.example/moss/test/video_cover_1771075005978051028_20260214_211645_5dd4ec3c.jpg", "https://cdn.media.example/moss/test/video_webp_1771075007610051993_20260214_211647_66056384.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075003397732072-AF_f09f6075.mp4"),
            InterestOption("HC", "Horror Cinema", "Horror atmosphere scenes", "https://cdn.media.example/moss/test/video_cover_1771075016464007945_20260214_211656_f275f0d3.jpg", "https://cdn.media.example/moss/test/video_webp_1771075018813299724_20260214_211658_1d55c21c.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075012687859985-HC_02f37321.mp4"),
            InterestOption("BC", "Baby Channel", "Cute kid with multiple styles", "https://cdn.media.example/moss/test/video_cover_1771075027943932127_20260214_211707_f7c73c90.jpg", "https://cdn.media.example/moss/test/video_webp_1771075029449845425_20260214_211709_4c8f2179.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075024610237051-BC_9d43689b.mp4"),
            InterestOption("PH", "Pet Humanized", "Pet character styles", "https://cdn.media.example/moss/test/video_cover_1771075036980514243_20260214_211716_ddcebd48.jpg", "https://cdn.media.example/moss/test/video_webp_1771075037789517059_20260214_211717_7b4767c1.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075034414811976-PH_e19d53a1.mp4"),
            InterestOption("PS", "Pet Story", "Pet fun moments", "https://cdn.media.example/moss/test/video_cover_1771075046884930883_20260214_211726_7fa21449.jpg", "https://cdn.media.example/moss/test/video_webp_1771075050256703884_20260214_211730_07804764.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075044383703058-PS_131f6a02.mp4"),
            InterestOption("CD", "Celebration Day", "Celebration ritual scenes", "https://cdn.media.example/moss/test/video_cover_1771075058071715326_20260214_211738_ffd11de4.jpg", "https://cdn.media.example/moss/test/video_webp_1771075060281256550_20260214_211740_d87993c8.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075055509323546-CD_d498d5de.mp4"),
            InterestOption("CC", "Creative Commercial", "Creative commercial storytelling", "https://cdn.media.example/moss/test/video_cover_1771075067925410259_20260214_211747_4462ab81.jpg", "https://cdn.media.example/moss/test/video_webp_1771075068798335307_20260214_211748_cffd1830.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075065128735914-CC_1ec9d0e6.mp4"),
            InterestOption("TA", "Talking Head Ad", "Talking head ad format", "https://cdn.media.example/moss/test/video_cover_1771075077338750879_20260214_211757_1a2968b3.jpg", "https://cdn.media.example/moss/test/video_webp_1771075079777116784_20260214_211759_1fc32843.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075074951853322-TA_90fa2eea.mp4"),
            InterestOption("Outfit", "Outfit Switch", "Multiple outfit showcase", "https://cdn.media.example/moss/test/video_cover_1771075089302048836_20260214_211809_281c2cc6.jpg", "https://cdn.media.example/moss/test/video_webp_1771075091447694760_20260214_211811_c9550450.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075086351507855-Outfit_26dcc540.mp4"),
            InterestOption("ASMR", "ASMR", "Sensory stress relief experience", "https://cdn.media.example/moss/prod/video_cover_1772604448796197485_20260304_140728_c29912db.jpg", "https://cdn.media.example/moss/prod/video_webp_1772604450654555245_20260304_140730_0f5cd51f.webp", "https://cdn.media.example/moss/prod/2026-03-04-14/tab-video/1772604421560685831-切菠萝最终新版.mp4"),
            InterestOption("GM", "Giant vs Mini", "Extreme proportion contrast visuals", "https://cdn.media.example/moss/test/video_cover_1771075101507037461_20260214_211821_4eecd6fd.jpg", "https://cdn.media.example/moss/test/video_webp_1771075103001712851_20260214_211823_d108cda2.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075098634130099-GM_54a25e61.mp4"),
            InterestOption("Springfestival", "Spring Festival", "New Year themes", "https://cdn.media.example/moss/test/video_cover_1771075127330745807_20260214_211847_39ba5e4c.jpg", "https://cdn.media.example/moss/test/video_webp_1771075129882865069_20260214_211849_e8fbaa1c.webp", "https://cdn.media.example/moss/staging/2026-02-14-21/tab-video/1771075120812870574-Springfestival_cee6ca8e.mp4"),
            InterestOption("Love", "Love Story", "Romantic couple moment with cinematic storytelling vibe", "https://cdn.media.example/moss/prod/video_cover_1772867969598011002_20260307_151929_8b387a90.jpg", "https://cdn.media.example/moss/prod/video_webp_1772867971616914237_20260307_151931_92d2f063.webp", "https://cdn.media.example/moss/prod/2026-03-07-15/tab-video/1772867918444713463-1772709747699561062-情侣写真.mp4")
        )
    }
}
