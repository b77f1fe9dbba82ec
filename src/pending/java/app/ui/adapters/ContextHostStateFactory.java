/*
 * Function0 that calls ContextHost.createState with the captured Context and ContextHost on every
 * invoke; here the field named delegate holds the Context, not the host.
 */
package app.ui.adapters;

import env.Context;

import kotlin.jvm.functions.Function0;

public class ContextHostStateFactory implements Function0 {
    public final Context delegate;
    public final ContextHost argument;

    public ContextHostStateFactory(Context context, ContextHost contextHost) {
        this.delegate = context;
        this.argument = contextHost;
    }

    @Override
    public Object invoke() {
        return ContextHost.createState(this.delegate, this.argument);
    }
}
