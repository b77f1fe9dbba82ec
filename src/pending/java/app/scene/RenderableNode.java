/*
 * Combines drawing and outline building with three more operations: access to an optional Path, a
 * check for whether the node is empty, and a hit test against a render context.
 */
package app.scene;

import render.RenderContext;

import keyframe.Path;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface RenderableNode extends Drawable2, ShapedNode {
    @Nullable
    Path getPath();

    boolean isEmpty();

    boolean containsPoint(@NotNull RenderContext context);


}
