/*
 * Adds a path block to ContainerScope: a function from StyleContext and PathInput to an l2_2.
 */
package ui.style;

import androidx.compose.ui.graphics.l2_2;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import ui.context.StyleContext;
import ui.path.PathInput;

public interface PathScope extends ContainerScope {
    void setPathBlock(@NotNull Function2<? super StyleContext, ? super PathInput, ? extends l2_2> block);
}
