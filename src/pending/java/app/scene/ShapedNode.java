/*
 * A scene node that builds a non-null D2_2 outline from a given render context.
 */
package app.scene;

import androidx.compose.ui.graphics.D2_2;

import render.RenderContext;

import org.jetbrains.annotations.NotNull;

public interface ShapedNode extends SceneNode {
   @NotNull
   D2_2 createOutline(@NotNull RenderContext context);
}
