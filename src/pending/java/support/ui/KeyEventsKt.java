/*
 * hasKeyCode delegates to matchesKeyCode, which compares the code obtained through e_2.a and j_2.b
 * with the requested one. arrowKeyModifier wraps the given modifier through g_2.b with a Function1
 * whose invoke unwraps each c_2 event via h into an Android KeyEvent and returns handleKeyEvent's
 * Boolean.
 */
package support.ui;

import android.view.InputDevice;
import android.view.KeyEvent;

import androidx.compose.ui.D_2;
import androidx.compose.ui.focus.g_2;
import androidx.compose.ui.input.key.c_2;
import androidx.compose.ui.input.key.d_2;
import androidx.compose.ui.input.key.e_2;
import androidx.compose.ui.input.key.j_2;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class KeyEventsKt {
   public static final boolean hasKeyCode(KeyEvent keyEvent, int keyCode) {
      return matchesKeyCode(keyEvent, keyCode);
   }

   // D-pad arrows (19-22) move focus; the center key (23) shows the toolbar.
   @NotNull
   public static final D_2 arrowKeyModifier(@NotNull D_2 modifier, @NotNull EditorState scope, @NotNull androidx.compose.ui.focus.r_2 focusManager) {
      return androidx.compose.ui.input.key.g_2.b(modifier, new Function1() {
         public final Boolean handleKeyEvent(KeyEvent keyEvent) {
            InputDevice inputDevice = keyEvent.getDevice();
            boolean isDPadEvent = false;
            // All of these must hold or the handler returns false without acting: a non-null
            // device supporting source 513, a non-virtual device unless the event source equals
            // 33554433, a passing d_2.g check, and an event source other than 257.
            if (inputDevice != null && inputDevice.supportsSource(513)
                  && (!inputDevice.isVirtual() || keyEvent.getSource() == 33554433) && d_2.g(e_2.b(keyEvent), d_2.b.a())
                  && keyEvent.getSource() != 257) {
               // Only the first matching code acts; for the four arrow codes the result is
               // whatever focusManager.y reports, and any other key code leaves it false.
               if (KeyEventsKt.hasKeyCode(keyEvent, 19)) {
                  isDPadEvent = focusManager.y(g_2.b.h());
               } else if (KeyEventsKt.hasKeyCode(keyEvent, 20)) {
                  isDPadEvent = focusManager.y(g_2.b.a());
               } else if (KeyEventsKt.hasKeyCode(keyEvent, 21)) {
                  isDPadEvent = focusManager.y(g_2.b.d());
               } else if (KeyEventsKt.hasKeyCode(keyEvent, 22)) {
                  isDPadEvent = focusManager.y(g_2.b.g());
               } else if (KeyEventsKt.hasKeyCode(keyEvent, 23)) {
                  androidx.compose.ui.platform.X1_2 textToolbar = scope.getTextToolbar();
                  if (textToolbar != null) {
                     textToolbar.show();
                  }

                  // The center key is reported as handled even when getTextToolbar returns null
                  // and nothing is shown.
                  isDPadEvent = true;
               }
            }

            return isDPadEvent;
         }

         @Override
         public Object invoke(Object event) {
            return handleKeyEvent(((c_2) event).h());
         }
      });
   }

   public static final boolean matchesKeyCode(KeyEvent keyEvent, int keyCode) {
      return j_2.b(e_2.a(keyEvent)) == keyCode;
   }
}
