/*
 * Integer code constants for the JS bridge. ZERO and MINUS_ONE sit directly on Codes and again on
 * a singleton CodesHolder, which Codes.INSTANCE exposes.
 */
package app.bridge;

import org.jetbrains.annotations.NotNull;

public interface JsBridgeConstants {

    interface Codes {
        @NotNull
        public static final CodesHolder INSTANCE = CodesHolder.INSTANCE;
        public static final int ZERO = 0;
        public static final int MINUS_ONE = -1;

        final class CodesHolder {
            public static final int ZERO = 0;
            public static final int MINUS_ONE = -1;
            public static final CodesHolder INSTANCE = new CodesHolder();
        }
    }
}
