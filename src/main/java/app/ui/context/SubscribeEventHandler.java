/*
 * Handles a wallet subscribe event model, taking a callback that accepts a Boolean, and exposes a
 * Context to implementers' callers.
 */
package app.ui.context;

import android.content.Context;

import com.pelneren.moss.common.model.event.wallet.SubscribeEventModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface SubscribeEventHandler {
    void handleSubscribeEvent(@NotNull SubscribeEventModel event, @NotNull Function1<? super Boolean, Unit> callback);

    @NotNull
    Context getAppContext();
}
