/*
 * Declares one operation, which attaches a list of scene nodes as children.
 */
package app.scene;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface NodeGroup {
   void addChildren(@NotNull List<SceneNode> children);
}
