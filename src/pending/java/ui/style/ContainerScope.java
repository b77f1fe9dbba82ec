/*
 * Visibility as a Boolean converter plus a child block that receives a LayoutScope; this scope
 * does not extend BaseScope.
 */
package ui.style;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface ContainerScope {
    void setVisible(@NotNull ValueConverter<Boolean> converter);
    void setChildBlock(@NotNull Function1<? super LayoutScope, Unit> block);
}
