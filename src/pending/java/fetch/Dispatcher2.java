/*
 * Declares a dispatcher that creates a ProfilingSession for a given ProfilingScope and dispatches
 * single call sites.
 */
package fetch;

import profiling.CallSite;
import profiling.ProfilingScope;

import org.jetbrains.annotations.NotNull;

public interface Dispatcher2 {
    @NotNull
    ProfilingSession create(@NotNull ProfilingScope profilingScope);

    void dispatch(@NotNull CallSite callSite);
}
