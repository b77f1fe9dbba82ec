/*
 * A scene node that can draw itself onto a DrawTarget, given a matrix array and a RenderContext.
 * It has two drawing operations: one takes a DrawLayer together with a flag for whether that layer
 * is used, and the other takes an alpha value.
 */
package app.scene;

import drawing.DrawTarget;
import drawlayer.DrawLayer;

import render.RenderContext;

import org.jetbrains.annotations.NotNull;

public interface Drawable2 extends SceneNode {
   void drawWithLayer(@NotNull DrawTarget target, @NotNull float[] matrix, boolean useLayer, @NotNull RenderContext context, @NotNull DrawLayer layer);

   void drawWithAlpha(@NotNull DrawTarget target, @NotNull float[] matrix, float alpha, @NotNull RenderContext context);
}
