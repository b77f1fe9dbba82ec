/*
 * Each on method takes state names and a block that receives its own scope. Selected gets
 * RootScope, pressed BaseScope, hover BorderScope, focus ShapeScope, enabled ModifierScope,
 * checked ColorScope and disabled DisabledScope. Because onSelected hands back a RootScope, blocks
 * can nest.
 */
package ui.style;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface RootScope extends ContainerScope {
    void onSelected(@NotNull String[] states, @NotNull Function1<? super RootScope, Unit> block);
    void onPressed(@NotNull String[] states, @NotNull Function1<? super BaseScope, Unit> block);
    void onHover(@NotNull String[] states, @NotNull Function1<? super BorderScope, Unit> block);
    void onFocus(@NotNull String[] states, @NotNull Function1<? super ShapeScope, Unit> block);
    void onEnabled(@NotNull String[] states, @NotNull Function1<? super ModifierScope, Unit> block);
    void onChecked(@NotNull String[] states, @NotNull Function1<? super ColorScope, Unit> block);
    void onDisabled(@NotNull String[] states, @NotNull Function1<? super DisabledScope, Unit> block);
}
