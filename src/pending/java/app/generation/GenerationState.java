package app.generation;

import flow.Flow;

import app.bean.wallet.ValidateAppDiscountCodeResp;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import nullness.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * State of a generation screen: items and progress are exposed as flows, and cancel, retry, reset
 * and select drive it.
 */
public interface GenerationState {
    @NotNull
    Flow<ValidateAppDiscountCodeResp> getItems();

    @NotNull
    Flow<Integer> getProgress();

    void cancel();

    void retry();

    void reset();

    void select(int p0);

    @NotNull
    Flow<WalletState> getEvents();

    /**
     * Composable, so it must be called from composition; the trailing composer and int arguments
     * are passed by the Compose runtime.
     */
    @Composable
    void showConfirmDialog(@NotNull Function0<Unit> p0, @NotNull String p1, @NotNull String p2, @NotNull String p3, int p4, @Nullable Composer p5, int p6);

    void showItem(@Nullable ValidateAppDiscountCodeResp p0);
}
