/*
 * Contract for a scene node: it updates its children from a before list and an after list, and it
 * exposes an optional name.
 */
package app.scene;

import androidx.annotation.Nullable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SceneNode {
   void updateChildren(@NotNull List<? extends SceneNode> before, @NotNull List<? extends SceneNode> after);

   @Nullable
   String getName();
}
