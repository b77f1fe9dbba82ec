/*
 * Attaches a new MessageLogPrinter to the main thread's Looper, which then passes the printer log
 * lines for each message dispatch. Calling installMessageLogging again replaces the earlier
 * printer.
 */
package app.log2;

import androidx.compose.runtime.internal.StabilityInferred;

import android.os.Looper;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class MainLooperMonitor {
    public static final int stable = 0;

    @NotNull
    public static final MainLooperMonitor INSTANCE = new MainLooperMonitor();

    public final void installMessageLogging() {
        Looper.getMainLooper().setMessageLogging(new MessageLogPrinter());
    }
}
