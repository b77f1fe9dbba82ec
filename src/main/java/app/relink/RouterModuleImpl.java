/*
 * Implements Navigator by sending every override straight to the interface's default method
 * through Navigator.super. The work of handling intents, opening routes and URLs, registering and
 * finding route entries, handling push messages, showing a prompt, reporting readiness and the
 * lifecycle calls init, attach, detach and reset is therefore done by those defaults.
 * ComponentMapping ties the class to Navigator, and StabilityInferred together with the $stable
 * field carries Compose stability data.
 */
package app.relink;

import androidx.compose.runtime.internal.StabilityInferred;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import annotations.ComponentMapping;



import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import app.push.PushBean;

/**
 * Because each override is a bare super call, a change to a Navigator default takes effect here
 * without edits, while adding logic to one override affects only that method.
 */
@ComponentMapping(Navigator.class)
@StabilityInferred(parameters = 1)
public final class RouterModuleImpl implements Navigator {

    /**
     * Compose stability flag that goes with the StabilityInferred annotation on the class.
     */
    public static final int $stable = 0;

    @Override
    public void handleIntent(@NotNull Context context, @NotNull Intent intent) {
        Navigator.super.handleIntent(context, intent);
    }

    @Override
    @NotNull
    public String getName() {
        return Navigator.super.getName();
    }

    @Override
    public void init(@NotNull Application application) {
        Navigator.super.init(application);
    }

    @Override
    public void attach(@NotNull Context context) {
        Navigator.super.attach(context);
    }

    @Override
    public void detach(@NotNull Context context) {
        Navigator.super.detach(context);
    }

    @Override
    public void open(@NotNull Context context, @NotNull String route) {
        Navigator.super.open(context, route);
    }

    @Override
    public boolean check(boolean flag) {
        return Navigator.super.check(flag);
    }

    @Override
    public void reset() {
        Navigator.super.reset();
    }

    @Override
    public boolean register(@NotNull RouteEntry entry) {
        return Navigator.super.register(entry);
    }

    @Override
    @NotNull
    public RouteEntry findRoute(@NotNull String route) {
        return Navigator.super.findRoute(route);
    }

    @Override
    public void handlePush(@NotNull PushBean push) {
        Navigator.super.handlePush(push);
    }

    @Override
    public void showPrompt(@NotNull FragmentManager manager, @NotNull Function1<? super Boolean, Unit> callback) {
        Navigator.super.showPrompt(manager, callback);
    }

    @Override
    public void openUrl(@NotNull String url) {
        Navigator.super.openUrl(url);
    }

    @Override
    public boolean isReady() {
        return Navigator.super.isReady();
    }
}
