/*
 * Lets a caller register one no-argument callback for confirm and another for cancel.
 */
package interceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface ConfirmCallbacks {
    void onConfirm(@NotNull Function0<Unit> callback);

    void onCancel(@NotNull Function0<Unit> callback);
}
