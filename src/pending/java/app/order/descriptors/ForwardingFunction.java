/*
 * Binds a uu.k_2 context so that each invoke hands it, together with the argument, to r_2.a.
 */
package app.order.descriptors;

import kotlin.jvm.functions.Function1;

public class ForwardingFunction implements Function1 {

    public final uu.k_2 context;

    public ForwardingFunction(uu.k_2 context) {
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        return r_2.a(context, value);
    }
}
