/*
 * Abstract base node that combines x0_2 with the semantics and draw modifier roles; concrete
 * subclasses get state, image item, filter and secure flag through updateTextField and override
 * only the callbacks they need.
 */
package textinput;

import androidx.compose.foundation.text.input.internal.Z2_2;
import androidx.compose.foundation.text.input.internal.f3_2;
import androidx.compose.ui.layout.J_2;
import androidx.compose.ui.layout.x0_2;

import androidx.compose.runtime.internal.StabilityInferred;

import node.DrawModifierNode;
import node.Node;
import node.SemanticsModifierNode;

import pointer.PointerEvent;

import drawing.DrawScope;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public abstract class TextFieldModifierNode extends Node implements x0_2, SemanticsModifierNode, DrawModifierNode {
  /**
   * Zero, paired with the StabilityInferred annotation that Compose reads for this class.
   */
  public static final int STABLE_BITS = 0;

  /**
   * The no-op node from TextFieldModifierFactory ignores every update.
   */
  public abstract void updateTextField(@NotNull f3_2 textFieldState, @NotNull ImageItem imageItem, @NotNull Z2_2 textFieldFilter, boolean isSecureTextField);

  /**
   * Layout, pointer and draw callbacks do nothing unless a subclass overrides them.
   */
  @Override
  public void r0(@NotNull J_2 coordinates) {
  }

  @Override
  public void onPointerEvent(@NotNull PointerEvent pointerEvent) {
  }

  /**
   * With this empty body, a node that does not override it adds nothing to what gets drawn.
   */
  @Override
  public void onDraw(@NotNull DrawScope $this$draw) {
  }
}
