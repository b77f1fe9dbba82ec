/*
 * Closure implementing Function2 over twenty final fields that the constructor fills and nothing
 * later changes, so every invoke call passes identical captured values. invoke receives the
 * composer and changed arguments as plain Objects, casts them to I_2 and Integer, appends them
 * after the captured fields and returns whatever TextFieldComposables.stateTextField returns.
 */
package support.ui;

import P.j_2;

import androidx.compose.foundation.text.input.internal.u_2;
import androidx.compose.foundation.y2_2;
import androidx.compose.runtime.I_2;
import androidx.compose.ui.D_2;
import androidx.compose.ui.graphics.E0_2;

import e0.c_2;
import e0.f_2;

import kotlin.jvm.functions.Function2;

// Re-invokes the state-based text field composable with the captured arguments.
public final class BasicTextFieldLambda implements Function2 {
   public final e0.p_2 state;
   public final D_2 modifier;
   public final boolean enabled;
   public final boolean readOnly;
   public final c_2 textStyle;
   public final p1.V1_2 keyboardOptions;
   public final KeyboardConfig interactionSource;
   public final f_2 singleLine;
   public final e0.o_2 decorationBox;
   public final Function2 onTextLayout;
   public final j_2 scrollState;
   public final E0_2 cursorBrush;
   public final u_2 visualTransformation;
   public final e0.h_2 minLines;
   public final e0.n_2 maxLines;
   public final y2_2 imeAction;
   public final boolean flagA;
   public final int widthHint;
   public final int heightHint;
   public final int paddingHint;

   /**
    * Arguments are stored by position only; because several neighbours share a type (enabled and
    * readOnly are both boolean; widthHint, heightHint and paddingHint are all int), swapping two
    * of them at a call site still compiles but feeds the wrong values through.
    */
   public BasicTextFieldLambda(e0.p_2 state, D_2 modifier, boolean enabled, boolean readOnly, c_2 textStyle, p1.V1_2 keyboardOptions, KeyboardConfig interactionSource, f_2 singleLine, e0.o_2 decorationBox, Function2 onTextLayout, j_2 scrollState, E0_2 cursorBrush, u_2 visualTransformation, e0.h_2 minLines, e0.n_2 maxLines, y2_2 imeAction, boolean flagA, int widthHint, int heightHint, int paddingHint) {
      this.state = state;
      this.modifier = modifier;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.textStyle = textStyle;
      this.keyboardOptions = keyboardOptions;
      this.interactionSource = interactionSource;
      this.singleLine = singleLine;
      this.decorationBox = decorationBox;
      this.onTextLayout = onTextLayout;
      this.scrollState = scrollState;
      this.cursorBrush = cursorBrush;
      this.visualTransformation = visualTransformation;
      this.minLines = minLines;
      this.maxLines = maxLines;
      this.imeAction = imeAction;
      this.flagA = flagA;
      this.widthHint = widthHint;
      this.heightHint = heightHint;
      this.paddingHint = paddingHint;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The forwarding order must match stateTextField's parameter list exactly, with composer and
      // changed last; a composer of another type or a changed value that is not an Integer fails
      // here with ClassCastException before the target runs.
      return TextFieldComposables.stateTextField(this.state, this.modifier, this.enabled, this.readOnly, this.textStyle, this.keyboardOptions,
         this.interactionSource, this.singleLine, this.decorationBox, this.onTextLayout, this.scrollState, this.cursorBrush,
         this.visualTransformation, this.minLines, this.maxLines, this.imeAction, this.flagA, this.widthHint,
         this.heightHint, this.paddingHint, (I_2)composer, (Integer)changed);
   }
}
