/*
 * Callbacks for a pointer drag: down and move take a long position, start also takes a
 * SelectionAdjustment, and up, end and cancel take none.
 */
package support.ui;

import androidx.compose.foundation.text.selection.SelectionAdjustment;

import org.jetbrains.annotations.NotNull;

public interface DragCallbacks {
   void onDown(long position);

   void onMove(long position);

   void onUp();

   void onStart(long position, @NotNull SelectionAdjustment adjustment);

   void onEnd();

   void onCancel();
}
