/*
 * Declares a callback that takes a string and an optional function receiving a string, plus a
 * static helper that applies omitted-argument defaults before forwarding to the callback.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.Nullable;

public interface ComposeCallback {
    void onCallCompose(@NotNull String s, @Nullable Function1<? super String, Unit> callback);

    public static final class NativeCall {
        public static void onCallCompose(ComposeCallback composeCallback, String s, Function1 callback, int mask, Object defaultsMarker) {
            if (defaultsMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCallCompose");
            }
            // Bit 2 of mask stands for the second parameter, so when it is set the callback falls
            // back to null; a mask of 3 drops the callback, while a mask of 1 passes it through.
            if ((mask & 0x2) != 0) {
                callback = null;
            }
            composeCallback.onCallCompose(s, callback);
        }
    }
}
