package support.ui;

import i0.h0_2;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for a drag sequence. Positions arrive as long values.
 */
public interface DragCallbacks {
   void onDown(long position);

   void onMove(long position);

   void onUp();

   void onStart(long position, @NotNull h0_2 adjustment);

   void onEnd();

   void onCancel();
}
