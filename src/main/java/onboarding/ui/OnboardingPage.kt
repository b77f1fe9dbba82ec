/*
 * Runs the onboarding flow as one full-screen black page whose step comes from the
 * `OnboardingViewModel` uiState stepIndex, from 0 to 4. `showOnboardingPage` builds the view
 * model, the step timers and haptics. `AnimatedContent` then hands each step index to
 * `renderStep`, which picks the step composable and wires its callbacks to small handlers. Each
 * handler plays haptic feedback through `runGuarded`, records analytics with the time spent on the
 * step, and then advances the view model. The Setting entry shows only steps 1 and 2, with an
 * editable top bar. The Startup entry also shows the welcome video, loading and promo steps, and
 * steps that do not apply to the entry call `onCancel`.
 */
package onboarding.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.analytics.OnboardingAnalytics
import app.compose.ComposeStateHolder
import app.compose.XBridgeImpl
import app.di.KoinHolder
import app.generation.GenerationState
import app.generation.WalletState
import app.haptics.HapticFeedback
import app.haptics.rememberHaptics
import app.onboarding2.OnboardingUiState
import app.onboarding2.OnboardingViewModel
import app.flags.LocalOpenUrlHandler
import coil3.imageLoader
import coil3.request.ImageRequest
import kotlin.time.TimeSource
import onboarding.InterestOption
import onboarding.Pronoun
import ui.renderer.OnboardingEntry

const val COUNTDOWN_PROMO = "countdown_promo"

/**
 * Entry composable. `panel` selects Startup or Setting behaviour. A null `panel` matches neither,
 * so steps 0, 3 and 4 call `onCancel` and the plain top bar is used. `placementValue` preselects a
 * pronoun by id, and `onCancel` is the only exit, passed down as both dismiss and resume.
 */
@Composable
fun showOnboardingPage(
    panel: OnboardingEntry? = OnboardingEntry.Setting,
    placementValue: Int? = null,
    args: String? = null,
    visibleOnboarding: Boolean = false,
    onCancel: () -> Unit,
) {
    val trackPage = LocalOpenUrlHandler.current
    // Runs once when the page first enters composition, invoking whatever `LocalOpenUrlHandler`
    // provides with "onboarding".
    LaunchedEffect(Unit) {
        trackPage("onboarding")
    }
    val isSetting = panel == OnboardingEntry.Setting
    // Resolves the preselected pronoun from its numeric id.
    val initialPronoun = remember(placementValue) {
        placementValue?.let { value -> Pronoun.entries.firstOrNull { it.id == value } }
    }
    // The view model is rebuilt whenever any key changes, which restarts the flow. Its first
    // argument is 1 for the Setting entry and 0 otherwise.
    val viewModel = remember(placementValue, panel, isSetting, args) { OnboardingViewModel(if (isSetting) 1 else 0, initialPronoun, args) }
    val uiState = viewModel.uiState.collectAsState()
    val placement = ComposeStateHolder.state.current
    val haptics = rememberHaptics()
    // Called on every composition with the current options, but the prefetch effect only restarts
    // when the first three options change.
    PrefetchInterestAvatars(unwrapOnboardingState(uiState).interestOptions)
    // The promo service is only available once Koin has been started.
    val promoService = remember { KoinHolder.koinOrNull?.getOrNull<GenerationState>() }
    val profileGenerating = viewModel.subscriptionSwitch.collectAsState()

    // Subscription state is fetched once, and only for the Startup entry. It later decides whether
    // step 4 shows the promo dialog.
    LaunchedEffect(Unit) {
        if (panel == OnboardingEntry.Startup) {
            viewModel.fetchSubscriptionSwitch(placement)
        }
    }
    val promoState = promoService?.events?.collectAsState(WalletState.Idle) ?: remember { mutableStateOf(WalletState.Idle) }
    // `startMark` times the whole flow for the completion event. `stepStartMark` is reset on each
    // step change, so `ms()` reports time on the current step. Both restart if `panel` changes.
    val startMark = remember(panel) { TimeSource.Monotonic.markNow() }
    val stepStartMark = remember(panel) { mutableStateOf(TimeSource.Monotonic.markNow()) }

    // Runs on every step change. It resets the step timer first, so later clicks are measured from
    // this step, and then logs a view event. `stepNumber` is one-based, so step 1 logs as 2 and
    // step 2 as 3. Step 0 logs only for Startup, and steps 3 and above log nothing here.
    LaunchedEffect(unwrapOnboardingState(uiState).stepIndex) {
        setTimeMarkState(stepStartMark, TimeSource.Monotonic.markNow())
        val stepNumber = unwrapOnboardingState(uiState).stepIndex + 1
        when (unwrapOnboardingState(uiState).stepIndex) {
            0 -> if (panel == OnboardingEntry.Startup) {
                OnboardingAnalytics.trackStartView(visibleOnboarding)
            }

            1 -> OnboardingAnalytics.trackGenderView(stepNumber)
            2 -> OnboardingAnalytics.trackInterestView(stepNumber)
        }
    }

    Box(Modifier.fillMaxSize().background(Color.Black)) {
        Column(Modifier.fillMaxSize()) {
            // The top bar appears only on steps 1 and 2. It receives stepIndex - 1, so these steps
            // map to bar positions 0 and 1.
            if (unwrapOnboardingState(uiState).stepIndex in 1..<3) {
                if (panel == OnboardingEntry.Setting) {
                    // `settingsTone` is true when either choice is set and differs from its
                    // baseline. For example, picking the baseline pronoun with no interest chosen
                    // leaves it false.
                    val pronounChanged = unwrapOnboardingState(uiState).selectedPronoun != null &&
                        unwrapOnboardingState(uiState).selectedPronoun != unwrapOnboardingState(uiState).baselinePronoun
                    val interestChanged = unwrapOnboardingState(uiState).interestId != null &&
                        unwrapOnboardingState(uiState).interestId != unwrapOnboardingState(uiState).baselineInterestId
                    // `onBack` goes through `performStart`: dismiss on step 1, otherwise
                    // `cycleStep`. `onNext` goes through `performBack`: on step 1 it logs and
                    // calls `moveToStepTwo`, otherwise it sends the selections and dismisses.
                    OnboardingSettingsTopBar(
                        stepIndex = unwrapOnboardingState(uiState).stepIndex - 1,
                        settingsTone = pronounChanged || interestChanged,
                        onBack = { handleStartClicked(onCancel, viewModel, uiState, haptics) },
                        onNext = { handleBack(viewModel, placement, onCancel, uiState, haptics) }
                    )
                } else {
                    OnboardingTopBar(
                        stepIndex = unwrapOnboardingState(uiState).stepIndex - 1,
                        onBack = null
                    )
                }
            }
            // `AnimatedContent` passes the step being displayed. During a transition, the outgoing
            // and incoming content each render their own index rather than the latest stepIndex.
            AnimatedContent(
                targetState = unwrapOnboardingState(uiState).stepIndex,
                label = "onboarding-step-transition"
            ) { step ->
                renderStep(
                    panel = panel,
                    visibleOnboarding = visibleOnboarding,
                    haptics = haptics,
                    stepStartMark = stepStartMark,
                    viewModel = viewModel,
                    resumeOnboarding = onCancel,
                    uiState = uiState,
                    placement = placement,
                    startMark = startMark,
                    promoService = promoService,
                    profileGenerating = profileGenerating,
                    step = step
                )
            }
        }
    }
}

// Warms the image cache with the avatars of the first interest options.
@Composable
fun PrefetchInterestAvatars(options: List<InterestOption>) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val avatarSize = 80.dp
    // Pixel size is recomputed only when density changes. For example, 80dp at density 2.75 gives
    // 220px, so each request asks for a 220x220 image.
    val avatarPx = remember(density) { with(density) { avatarSize.roundToPx() } }
    // Joins id and both URLs of the first three options. The effect therefore restarts only when
    // those change, not when later options change.
    val urlsKey = remember(options) { options.take(3).joinToString("|") { "${it.id}:${it.videoUrl}:${it.animatedWebpUrl}" } }
    LaunchedEffect(urlsKey, avatarPx) {
        if (options.isEmpty()) return@LaunchedEffect
        val loader = context.imageLoader
        // Builds at most six URLs: each of the first three options adds its video and animated
        // WebP URLs if they are http or https.
        val urls = buildList {
            options.take(3).forEach { opt ->
                opt.videoUrl.httpOnly()?.let { add(it) }
                opt.animatedWebpUrl.httpOnly()?.let { add(it) }
            }
        }
        // Requests are enqueued and not awaited, so the effect finishes as soon as all of them are
        // handed to the loader.
        urls.forEach { u ->
            loader.enqueue(
                ImageRequest.Builder(context)
                    .data(u)
                    .size(avatarPx, avatarPx)
                    .build()
            )
        }
    }
}

private fun String?.httpOnly(): String? = this?.takeIf { it.startsWith("http://") || it.startsWith("https://") }

private fun onInterestSelected(
    panel: OnboardingEntry?,
    viewModel: OnboardingViewModel,
    placement: XBridgeImpl,
    uiState: State<OnboardingUiState>,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
    haptics: HapticFeedback,
    id: String
) {
    // Plays the haptic, then logs the interest click and updates the view model.
    haptics.runGuarded {
        reportInterestSelected(id, panel, viewModel, placement, uiState, stepStartMark)
    }
}

/**
 * Analytics label used by the gender click and completion events. The `when` has no else branch,
 * so it must cover every `Pronoun` entry to compile.
 */
private val Pronoun.body: String
    get() = when (this) {
        Pronoun.He -> "male"
        Pronoun.She -> "female"
        Pronoun.They -> "other"
    }

/**
 * Wired to the settings top bar's `onNext`; `performBack` holds the two outcomes.
 */
private fun handleBack(
    viewModel: OnboardingViewModel,
    placement: XBridgeImpl,
    onDismiss: () -> Unit,
    uiState: State<OnboardingUiState>,
    haptics: HapticFeedback
) {
    haptics.runGuarded {
        performBack(viewModel, placement, onDismiss, uiState)
    }
}

/**
 * Wired to the settings top bar's `onBack`; `performStart` holds the two outcomes.
 */
private fun handleStartClicked(
    onDismiss: () -> Unit,
    viewModel: OnboardingViewModel,
    uiState: State<OnboardingUiState>,
    haptics: HapticFeedback
) {
    haptics.runGuarded {
        performStart(onDismiss, viewModel, uiState)
    }
}

private fun onGenderSelected(
    pronoun: Pronoun,
    viewModel: OnboardingViewModel,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
    haptics: HapticFeedback
) {
    haptics.runGuarded {
        reportGenderSelected(pronoun, viewModel, stepStartMark)
    }
}

/**
 * Accept handler of the welcome video, reached only on step 0 of the Startup entry.
 * `visibleOnboarding` is forwarded to analytics as the start click flag.
 */
private fun handlePrivacyAccept(
    visibleOnboarding: Boolean,
    viewModel: OnboardingViewModel,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
    haptics: HapticFeedback
) {
    haptics.runGuarded {
        reportStepCompleted(visibleOnboarding, viewModel, stepStartMark)
    }
}

/**
 * Maps a step index to its composable. Steps 0 and 3 render only for Startup, and step 4 also
 * needs `profileGenerating` true. Otherwise, and for any index above 4, a one-shot effect calls
 * `resumeOnboarding`.
 */
@Composable
private fun renderStep(
    panel: OnboardingEntry?,
    visibleOnboarding: Boolean,
    haptics: HapticFeedback,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
    viewModel: OnboardingViewModel,
    resumeOnboarding: () -> Unit,
    uiState: State<OnboardingUiState>,
    placement: XBridgeImpl,
    startMark: TimeSource.Monotonic.ValueTimeMark,
    promoService: GenerationState?,
    profileGenerating: State<Boolean>,
    step: Int,
) {
    when (step) {
        0 -> if (panel == OnboardingEntry.Startup) {
            OnboardingWelcomeVideoStep(visibleOnboarding, {
                handlePrivacyAccept(visibleOnboarding, viewModel, stepStartMark, haptics)
            })
        } else {
            LaunchedEffect(Unit) { resumeOnboarding() }
        }

        1 -> PronounStep(
            pronoun = unwrapOnboardingState(uiState).selectedPronoun,
            onSelect = { pronoun -> onGenderSelected(pronoun, viewModel, stepStartMark, haptics) }
        )

        // Duplicate ids are dropped, keeping the first. Retry is offered outside settings and
        // forces an interest reload.
        2 -> InterestTemplateStep(
            options = unwrapOnboardingState(uiState).interestOptions
                .distinctBy { it.id },
            isLoading = unwrapOnboardingState(uiState).isInterestLoading,
            selectedId = unwrapOnboardingState(uiState).interestId,
            showRetry = panel != OnboardingEntry.Setting,
            onSelectTemplate = { id -> onInterestSelected(panel, viewModel, placement, uiState, stepStartMark, haptics, id) },
            onRetry = { onNextClicked(viewModel, haptics) }
        )

        3 -> if (panel == OnboardingEntry.Startup) {
            // When loading finishes, completion is logged and the view model moves to step four.
            OnboardingLoadingStep(
                coverUrl = unwrapOnboardingState(uiState).coverUrl,
                video = unwrapOnboardingState(uiState).videoUrl,
                width = unwrapOnboardingState(uiState).videoWidth,
                height = unwrapOnboardingState(uiState).videoHeight,
                onFinished = { reportProfileSaved(startMark, viewModel, stepStartMark, uiState) }
            )
        } else {
            LaunchedEffect(Unit) { resumeOnboarding() }
        }

        4 -> if (panel == OnboardingEntry.Startup && unwrapBoolean(profileGenerating)) {
            // Runs only if `promoService` resolved, and hands the dialog `resumeOnboarding` as its
            // callback.
            promoService?.showConfirmDialog(resumeOnboarding, "onboarding", "", "", 0)
        } else {
            LaunchedEffect(Unit) { resumeOnboarding() }
        }

        else -> LaunchedEffect(Unit) { resumeOnboarding() }
    }
}

/**
 * Reading `State.value` during composition subscribes the caller, so every composable using this
 * recomposes when uiState changes.
 */
private fun unwrapOnboardingState(value: State<OnboardingUiState>): OnboardingUiState = value.value

private fun unwrapPromoState(value: State<WalletState>): WalletState = value.value

private fun unwrapBoolean(value: State<Boolean>): Boolean = value.value

/**
 * The haptic plays before the action, so feedback happens even if the action throws. Nothing is
 * caught.
 */
private fun HapticFeedback.runGuarded(action: () -> Unit) {
    perform()
    action()
}

/**
 * Whole milliseconds since the current step began, truncated: 1234.9 ms gives 1234.
 */
private fun ms(stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>): Long =
    unwrapTimeMark(stepStartMark).elapsedNow().inWholeMilliseconds

private fun unwrapTimeMark(value: MutableState<TimeSource.Monotonic.ValueTimeMark>): TimeSource.Monotonic.ValueTimeMark = value.value

private fun setTimeMarkState(value: MutableState<TimeSource.Monotonic.ValueTimeMark>, newValue: TimeSource.Monotonic.ValueTimeMark) {
    value.value = newValue
}

private fun onNextClicked(viewModel: OnboardingViewModel, haptics: HapticFeedback) {
    // Retry handler for the interest step; `force = true` is passed on every retry.
    haptics.runGuarded { viewModel.loadInterestOptionsIfNeeded(force = true) }
}

private fun reportGenderSelected(
    pronoun: Pronoun,
    viewModel: OnboardingViewModel,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>
) {
    // The time is read before the view model moves on, so it covers only the pronoun step.
    val elapsedMs = ms(stepStartMark)
    OnboardingAnalytics.trackGenderClick(pronoun.body, elapsedMs)
    viewModel.onSelectPronounAndContinue(pronoun)
}

private fun reportStepCompleted(
    promoAd: Boolean,
    viewModel: OnboardingViewModel,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>
) {
    val elapsedMs = ms(stepStartMark)
    // `promoAd` receives `visibleOnboarding`. The time is read before `goToInterestStep` changes
    // the step.
    OnboardingAnalytics.trackStartClick(promoAd, elapsedMs)
    viewModel.goToInterestStep()
}

private fun reportInterestSelected(
    id: String,
    panel: OnboardingEntry?,
    viewModel: OnboardingViewModel,
    placement: XBridgeImpl,
    uiState: State<OnboardingUiState>,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
) {
    // Falls back to an empty name when the id is not among the current options.
    val name = unwrapOnboardingState(uiState).interestOptions.firstOrNull { it.id == id }?.name ?: ""
    val elapsedMs = ms(stepStartMark)
    OnboardingAnalytics.trackInterestClick(id, name, elapsedMs)
    // In settings the choice is only stored and the step stays. Otherwise selecting also continues
    // the flow, using `placement`.
    if (panel == OnboardingEntry.Setting) {
        viewModel.selectInterest(id)
    } else {
        viewModel.onSelectInterestAndContinue(id, placement)
    }
}

private fun reportProfileSaved(
    startMark: TimeSource.Monotonic.ValueTimeMark,
    viewModel: OnboardingViewModel,
    stepStartMark: MutableState<TimeSource.Monotonic.ValueTimeMark>,
    uiState: State<OnboardingUiState>,
) {
    // `enterMs` is time on the loading step and `durationMs` is time since the page opened. With
    // no pronoun the profile is "unknown", and with no interest the id is empty.
    val enterMs = ms(stepStartMark)
    val durationMs = startMark.elapsedNow().inWholeMilliseconds
    val selectedPronoun = unwrapOnboardingState(uiState).selectedPronoun
    val profile = if (selectedPronoun == null) "unknown" else selectedPronoun.body
    OnboardingAnalytics.trackOnboardingFinishView(4, enterMs)
    OnboardingAnalytics.trackOnboardingComplete(profile, unwrapOnboardingState(uiState).interestId ?: "", durationMs)
    // The baseline interest is synced before the move to step four.
    viewModel.syncBaselineInterest()
    viewModel.moveToStepFour()
}

private fun performStart(onDismiss: () -> Unit, viewModel: OnboardingViewModel, uiState: State<OnboardingUiState>) {
    // On step 1 this leaves the flow through `onDismiss`; on any other step it calls `cycleStep`.
    if (unwrapOnboardingState(uiState).stepIndex == 1) {
        onDismiss()
    } else {
        viewModel.cycleStep()
    }
}

private fun performBack(viewModel: OnboardingViewModel, placement: XBridgeImpl, onDismiss: () -> Unit, uiState: State<OnboardingUiState>) {
    // On step 1 the summary is logged and the flow moves to step two. On later steps it sends the
    // selections with `placement`, logs the summary, normalizes the step, then dismisses, in that
    // order.
    if (unwrapOnboardingState(uiState).stepIndex == 1) {
        viewModel.logOnboardingSummary()
        viewModel.moveToStepTwo()
    } else {
        viewModel.sendSelectGenderAndInterest(placement)
        viewModel.logOnboardingSummary()
        viewModel.normalizeStep()
        onDismiss()
    }
}
