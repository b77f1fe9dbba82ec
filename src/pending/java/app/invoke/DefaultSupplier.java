/*
 * A shared no-argument function that returns whatever DefaultValues.get yields each time it is
 * invoked.
 */
package app.invoke;

import kotlin.jvm.functions.Function0;

public class DefaultSupplier implements Function0 {
    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public Object invoke() {
        return DefaultValues.get();
    }
}
