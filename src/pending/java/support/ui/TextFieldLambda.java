/*
 * Function2 closure that keeps eighteen final fields from its constructor and never reassigns
 * them, so each call forwards the same values. invoke accepts the composer and changed arguments
 * as Objects, casts them to I_2 and Integer, places them after the captured fields and returns
 * what TextFieldComposables.valueTextField returns.
 */
package support.ui;

import P.j_2;

import androidx.compose.runtime.I_2;
import androidx.compose.ui.D_2;
import androidx.compose.ui.graphics.E0_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import u1.Z_2;
import u1.k0_2;

// Re-invokes the text field composable with the captured arguments.
public final class TextFieldLambda implements Function2 {
   public final Z_2 state;
   public final Function1 onValueChange;
   public final D_2 modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final p1.V1_2 textStyle;
   public final KeyboardConfig keyboardOptions;
   public final KeyboardCallbacks interactionSource;
   public final boolean singleLine;
   public final int maxLines;
   public final k0_2 visualTransformation;
   public final Function1 onTextLayout;
   public final j_2 scrollState;
   public final E0_2 cursorBrush;
   public final Ws.n_2 decorationBox;
   public final int minLines;
   public final int imeAction;
   public final int flags;

   /**
    * Each parameter lands in the field of the same position; enabled, readOnly and singleLine are
    * all boolean, maxLines, minLines, imeAction and flags are all int, and onValueChange and
    * onTextLayout are both Function1, so swapped arguments compile without warning.
    */
   public TextFieldLambda(Z_2 state, Function1 onValueChange, D_2 modifier, boolean enabled, boolean readOnly, p1.V1_2 textStyle, KeyboardConfig keyboardOptions, KeyboardCallbacks interactionSource, boolean singleLine, int maxLines, k0_2 visualTransformation, Function1 onTextLayout, j_2 scrollState, E0_2 cursorBrush, Ws.n_2 decorationBox, int minLines, int imeAction, int flags) {
      this.state = state;
      this.onValueChange = onValueChange;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.interactionSource = interactionSource;
      this.singleLine = singleLine;
      this.maxLines = maxLines;
      this.visualTransformation = visualTransformation;
      this.onTextLayout = onTextLayout;
      this.scrollState = scrollState;
      this.cursorBrush = cursorBrush;
      this.decorationBox = decorationBox;
      this.minLines = minLines;
      this.imeAction = imeAction;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The call must list the fields in valueTextField's parameter order, then composer and
      // changed; a wrong runtime type for either of those two fails here with ClassCastException.
      return TextFieldComposables.valueTextField(this.state, this.onValueChange, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions, this.interactionSource, this.singleLine, this.maxLines, this.visualTransformation, this.onTextLayout, this.scrollState, this.cursorBrush, this.decorationBox, this.minLines, this.imeAction, this.flags, (I_2)composer, (Integer)changed);
   }
}
