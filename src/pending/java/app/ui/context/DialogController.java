package app.ui.context;

import app.paging.BaseFragment;
import app.paging.DialogSpec.LoadConfig;
import app.paging.LoadingState;
import app.paging.NetworkErrorState;

import androidx.fragment.app.Fragment;

import com.pelneren.moss.common.ui.dialog.LoadingDialogView;
import com.pelneren.moss.common.util.R;
import com.pelneren.moss.common.util.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Shows and dismisses loading and error dialogs and runs suspend blocks behind a loading dialog.
 */
public interface DialogController {

    /**
     * Bit 0 defaults errorState to null; bit 1 defaults onDismiss to a no-op.
     */
    static void showErrorDialogWithDefaults(DialogController dialogController, Fragment fragment, NetworkErrorState networkErrorState, Function0 onDismiss, int mask, Object handler) {
        DefaultImpls.showErrorDialog$default(dialogController, fragment, networkErrorState, onDismiss, mask, handler);
    }

    /**
     * Bit 0 replaces loadingState with a default-constructed instance.
     */
    static void showLoadingDialogWithDefaults(DialogController dialogController, Fragment fragment, LoadingState loadingState, int mask, Object handler) {
        DefaultImpls.showLoadingDialog$default(dialogController, fragment, loadingState, mask, handler);
    }

    /**
     * Bit 0 defaults message to the loading string and bit 1 defaults cancelable to false.
     */
    static Object blockLoadingWithDefaults(DialogController dialogController, Fragment fragment, String message, boolean cancelable, Function1 block, Continuation continuation, int mask, Object handler) {
        return DefaultImpls.blockLoading$default(dialogController, fragment, message, cancelable, block, continuation, mask, handler);
    }

    /**
     * Same defaults as blockLoading, but the block's result of type T is returned to the caller.
     */
    static Object blockLoadingResultWithDefaults(DialogController dialogController, Fragment fragment, String message, boolean cancelable, Function1 block, Continuation continuation, int mask, Object handler) {
        return DefaultImpls.blockLoadingResult$default(dialogController, fragment, message, cancelable, block, continuation, mask, handler);
    }

    void showLoadingDialog(@NotNull Fragment fragment, @NotNull LoadingState loadingState);
    void dismissLoadingDialog(@NotNull Fragment fragment);

    void showErrorDialog(@NotNull Fragment fragment, @NotNull
    NetworkErrorState errorState, @NotNull
    Function0<Unit> onDismiss);
    void dismissErrorDialog(@NotNull Fragment fragment);

    /**
     * Suspend function: the result is either COROUTINE_SUSPENDED or Unit.
     */
    @NotNull
    Object blockLoading(@NotNull Fragment fragment, @NotNull String message, boolean cancelable, @NotNull Function1<? super Continuation<? super Unit>, ? extends Object> block, @NotNull Continuation<? super Unit> continuation);

    /**
     * Suspend function that returns the block's value, or COROUTINE_SUSPENDED while it waits.
     */
    @NotNull
    <T> Object blockLoadingResult(@NotNull Fragment fragment, @NotNull String message, boolean cancelable, @NotNull Function1<? super Continuation<? super T>, ? extends Object> block, @NotNull Continuation<? super T> continuation);

    @NotNull
    Object showLoadingSuspend(@NotNull Fragment fragment, @NotNull String message, @NotNull Continuation<? super Unit> continuation);

    void bindErrorCallbacks(@NotNull BaseFragment baseFragment, @NotNull LoadConfig loadConfig);

    void bindDialogCallbacks(@NotNull LoadingDialogView loadingDialogView, @NotNull LoadConfig loadConfig);

    // Default-argument bridges: each set bit in the mask replaces that parameter with its default value.
    final class DefaultImpls {
        /**
         * A non-null handler throws before any default is applied.
         */
        public static void showLoadingDialog$default(DialogController dialogController, Fragment fragment, LoadingState loadingState, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoadingDialog");
            }
            if ((mask & 1) != 0) {
                // 15 is binary 1111, so all four constructor parameters take their defaults; the
                // trailing null is the marker argument.
                loadingState = new LoadingState(null, false, false, null, 15, null);
            }
            dialogController.showLoadingDialog(fragment, loadingState);
        }

        /**
         * Empty dismiss action used when the caller gives no onDismiss, so the callee always
         * receives a non-null function.
         */
        static Unit showErrorDialog$lambda$0() {
            return Unit.INSTANCE;
        }

        public static void showErrorDialog$default(DialogController dialogController, Fragment fragment, NetworkErrorState networkErrorState, Function0 onDismiss, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showErrorDialog");
            }
            // Bit 0 set nulls the error state.
            if ((mask & 1) != 0) {
                networkErrorState = null;
            }
            // Bit 1 set installs the no-op dismiss callback.
            if ((mask & 2) != 0) {
                onDismiss = () -> {
                    return showErrorDialog$lambda$0();
                };
            }
            dialogController.showErrorDialog(fragment, networkErrorState, onDismiss);
        }

        /**
         * Both defaults are resolved here, and the string is looked up at call time.
         */
        public static Object blockLoading$default(DialogController dialogController, Fragment fragment, String message, boolean cancelable, Function1 block, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blockLoading");
            }
            // The message default is read from resources on each call.
            if ((mask & 1) != 0) {
                message = ResourceUtils.getString(R.string.loading);
            }
            // If the caller leaves cancelable unset, the loading dialog cannot be cancelled.
            if ((mask & 2) != 0) {
                cancelable = false;
            }
            return dialogController.blockLoading(fragment, message, cancelable, block, continuation);
        }

        /**
         * Same defaults as blockLoading$default; the generic result is returned unchanged.
         */
        public static Object blockLoadingResult$default(DialogController dialogController, Fragment fragment, String message, boolean cancelable, Function1 block, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blockLoadingResult");
            }
            if ((mask & 1) != 0) {
                message = ResourceUtils.getString(R.string.loading);
            }
            if ((mask & 2) != 0) {
                cancelable = false;
            }
            return dialogController.blockLoadingResult(fragment, message, cancelable, block, continuation);
        }
    }
}
