/*
 * DetailNavigator implementation annotated with ComponentMapping for that interface. Every
 * override only calls the interface's default method through DetailNavigator.super and adds
 * nothing, so navigation and dialog behavior lives in those defaults. The class has no state and
 * exposes a public no-argument constructor.
 */
package detail.video;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.pelneren.moss.business.detail.api.DetailArgs;
import com.pelneren.moss.business.detail.api.ImageDownloadDialogArgs;
import com.pelneren.moss.business.detail.api.VideoMoreDialogArgs;

import annotations.ComponentMapping;
import contract.LoginVerifyContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

@ComponentMapping(DetailNavigator.class)
public final class DetailModuleEntry implements DetailNavigator {
    public DetailModuleEntry() {
    }

    /**
     * Each override only delegates to the default, so deleting one would leave behavior unchanged.
     * Behavior is changed by editing the interface default or by replacing a delegating body here.
     */
    @Override
    public void d(@NotNull Context context, @NotNull DetailArgs args) {
        DetailNavigator.super.d(context, args);
    }

    @Override
    public void e(@NotNull VideoSource videoSource, @NotNull Function0<Unit> function0) {
        DetailNavigator.super.e(videoSource, function0);
    }

    @Override
    public void h(@NotNull Context context, @NotNull DetailArgs args) {
        DetailNavigator.super.h(context, args);
    }

    /**
     * Dialog requests get the FragmentManager and args unchanged, so the default decides how the
     * dialog is shown.
     */
    @Override
    public void i(@NotNull FragmentManager manager, @NotNull VideoMoreDialogArgs args) {
        DetailNavigator.super.i(manager, args);
    }

    @Override
    public void j(@NotNull FragmentManager manager, @NotNull ImageDownloadDialogArgs args) {
        DetailNavigator.super.j(manager, args);
    }

    /**
     * Returns whatever contract the default builds, typed with DetailArgs for both input and
     * output.
     */
    @Override
    @NotNull
    public LoginVerifyContract<DetailArgs, DetailArgs> l() {
        return DetailNavigator.super.l();
    }
}
