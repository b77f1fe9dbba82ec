package onboarding3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import nullability.Nullable;

public final class OnboardingVideos {

    @Composable
    @Nullable
    public static final String rememberWelcomeVideoUri(@Nullable Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-638810926, changed, -1, "com.garsaren.galdelin.compose.onboarding.video.rememberOnboardingWelcomeVideoUri (OnboardingVideoPlatform.android.kt:5)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return "asset:///onboarding/onboarding_welcome.mp4";
    }
}
