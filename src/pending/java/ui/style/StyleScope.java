/*
 * Each entry point takes state names and a block given a different scope. Descendants get
 * RootScope, children TextScope, pseudo styles PathScope and attributes ContainerScope.
 */
package ui.style;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface StyleScope {
    void descendantStyles(@NotNull String[] states, @NotNull Function1<? super RootScope, Unit> block);
    void childStyles(@NotNull String[] states, @NotNull Function1<? super TextScope, Unit> block);
    void pseudoStyles(@NotNull String[] states, @NotNull Function1<? super PathScope, Unit> block);
    void attributeStyles(@NotNull String[] states, @NotNull Function1<? super ContainerScope, Unit> block);
}
