/*
 * Function2 closure holding nineteen final fields, set once by the constructor, so repeated
 * invocations always pass the same captured values. invoke receives the composer and changed
 * arguments untyped, casts them to I_2 and Integer, adds them after the captured fields and
 * returns the result of CoreTextFieldComposables.coreTextField unchanged.
 */
package support.ui;

import E1.e_2;

import androidx.compose.foundation.relocation.a_2;
import androidx.compose.runtime.I_2;
import androidx.compose.ui.D_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u1.M_2;
import u1.Z_2;
import u1.k0_2;

// Re-invokes the core text field composable with the captured arguments.
public final class ContentLambda implements Function2 {
   public final Ws.n_2 content;
   public final EditorState scope;
   public final p1.V1_2 layoutInfo;
   public final int minWidth;
   public final int maxWidth;
   public final ScrollerPosition arrangement;
   public final Z_2 measurePolicy;
   public final k0_2 style;
   public final D_2 colors;
   public final D_2 shape;
   public final D_2 elevation;
   public final D_2 border;
   public final a_2 relocationStrategy;
   public final i0.b2_2 transform;
   public final boolean clipToBounds;
   public final boolean enabled;
   public final Function1 onClick;
   public final M_2 scrollable;
   public final e_2 density;

   /**
    * Values are bound by position only; colors, shape, elevation and border are all D_2, minWidth
    * and maxWidth are both int, and clipToBounds and enabled are both boolean, so a swap between
    * any of them compiles silently.
    */
   public ContentLambda(Ws.n_2 content, EditorState scope, p1.V1_2 layoutInfo, int minWidth, int maxWidth, ScrollerPosition arrangement, Z_2 measurePolicy, k0_2 style, D_2 colors, D_2 shape, D_2 elevation, D_2 border, a_2 relocationStrategy, i0.b2_2 transform, boolean clipToBounds, boolean enabled, Function1 onClick, M_2 scrollable, e_2 density) {
      this.content = content;
      this.scope = scope;
      this.layoutInfo = layoutInfo;
      this.minWidth = minWidth;
      this.maxWidth = maxWidth;
      this.arrangement = arrangement;
      this.measurePolicy = measurePolicy;
      this.style = style;
      this.colors = colors;
      this.shape = shape;
      this.elevation = elevation;
      this.border = border;
      this.relocationStrategy = relocationStrategy;
      this.transform = transform;
      this.clipToBounds = clipToBounds;
      this.enabled = enabled;
      this.onClick = onClick;
      this.scrollable = scrollable;
      this.density = density;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Argument order here must stay aligned with coreTextField's parameters; a composer of
      // another type or a non-Integer changed value throws ClassCastException at this call.
      return CoreTextFieldComposables.coreTextField(this.content, this.scope, this.layoutInfo, this.minWidth, this.maxWidth, this.arrangement, this.measurePolicy, this.style, this.colors, this.shape, this.elevation, this.border, this.relocationStrategy, this.transform, this.clipToBounds, this.enabled, this.onClick, this.scrollable, this.density, (I_2)composer, (Integer)changed);
   }
}
