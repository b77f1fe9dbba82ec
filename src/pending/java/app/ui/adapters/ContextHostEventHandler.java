/*
 * Function1 that captures a ContextHost and a Context; each invoke casts its argument to
 * ContextHost.Event and passes all three to the static ContextHost.onEvent.
 */
package app.ui.adapters;

import env.Context;

import kotlin.jvm.functions.Function1;

public class ContextHostEventHandler implements Function1 {
    public final ContextHost delegate;
    public final Context argument;

    public ContextHostEventHandler(ContextHost contextHost, Context context) {
        this.delegate = contextHost;
        this.argument = context;
    }

    @Override
    public Object invoke(Object p0) {
        return ContextHost.onEvent(this.delegate, this.argument, (ContextHost.Event) p0);
    }
}
