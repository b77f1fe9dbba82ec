/*
 * Keeps one shared two-argument lambda, created once when the class loads by wrapping
 * pageStateViewContent with the key -178369022, so callers reuse the same instance. INSTANCE and
 * the getter expose the static field; the same key is also passed to V_2.R inside the body.
 */
package app.ui.state2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class PageStateViewSingletons {

    @NotNull
    public static final PageStateViewSingletons INSTANCE = new PageStateViewSingletons();

    @NotNull
    public static Function2<I_2, Integer, Unit> pageStateViewContentLambda = (Function2<I_2, Integer, Unit>) (Function2) ComposableLambdaKt.c(-178369022, false,
            (Function2<I_2, Integer, Unit>) (composer, changed) -> pageStateViewContent(composer, changed));

    // Empty composable body; it only emits trace events while tracing is active.
    @r_2
    public static final Unit pageStateViewContent(I_2 composer, int changed) {
        // A value of 2 in changed & 3 makes the first argument false. For example, changed = 2
        // gives (false, 0) and changed = 3 gives (true, 1); a false result runs composer.w()
        // instead.
        if (composer.j((changed & 3) != 2, changed & 1)) {
            if (V_2.H()) {
                V_2.R(-178369022, changed, -1,
                        "com.garsaren.galdelin.compose.common.uikit.state.ComposableSingletons$PageStateViewKt.lambda$-178369022.<anonymous> (PageStateView.kt:103)");
            }
            if (V_2.H()) {
                V_2.Q();
            }
        } else {
            composer.w();
        }
        // Always returns Unit.INSTANCE, matching the lambda's Function2 result type.
        return Unit.INSTANCE;
    }

    @NotNull
    public final Function2<I_2, Integer, Unit> getPageStateViewContentLambda() {
        return pageStateViewContentLambda;
    }
}
