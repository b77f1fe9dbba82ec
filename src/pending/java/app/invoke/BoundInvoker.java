/*
 * Captures a source and a dispatch target. When invoked with no arguments, it passes both to
 * Dispatch.dispatch and returns the result.
 */
package app.invoke;

import model.Source;

import kotlin.jvm.functions.Function0;

public class BoundInvoker implements Function0 {
    public final Source source;
    public final Dispatch target;

    public BoundInvoker(Source source, Dispatch target) {
        this.source = source;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return Dispatch.dispatch(source, target);
    }
}
