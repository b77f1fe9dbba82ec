/*
 * Singleton no-argument Kotlin function whose invoke delegates to Defaults.create.
 */
package codec2;

import kotlin.jvm.functions.Function0;

public class DefaultSupplier implements Function0 {

    public static final DefaultSupplier INSTANCE = new DefaultSupplier();

    @Override
    public Object invoke() {
        return Defaults.create();
    }
}
