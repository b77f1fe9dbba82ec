/*
 * Uses the Looper's per-message log lines to time main-thread work. A line starting with the
 * dispatch prefix schedules a dump on the tracer. A line starting with the finish prefix cancels
 * it. Null lines are ignored.
 */
package app.log2;

import android.util.Printer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class MessageLogPrinter implements Printer {
    public final String dispatchPrefix = ">>>>> Dispatching";
    public final String finishPrefix = "<<<<< Finished";
    /**
     * The LogMonitor is created on the first matching line and reused after that, so schedule and
     * cancel always reach the same tracer.
     */
    public final Lazy tracerDelegate = LazyKt.lazy(() -> createTracer());

    public final String getFinishPrefix() {
        return this.finishPrefix;
    }

    public final LogMonitor getTracer() {
        return (LogMonitor)this.tracerDelegate.getValue();
    }

    public final String getDispatchPrefix() {
        return this.dispatchPrefix;
    }

    @Override
    public void println(String x) {
        if (x != null && x.startsWith(this.dispatchPrefix)) {
            this.getTracer().scheduleDump();
        }

        if (x != null && x.startsWith(this.finishPrefix)) {
            this.getTracer().cancelDump();
        }

    }

    public static final LogMonitor createTracer() {
        return new LogMonitor();
    }
}
