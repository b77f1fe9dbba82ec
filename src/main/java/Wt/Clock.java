/*
 * Declares a clock contract whose single method now() returns a kotlin.time.Instant. SystemClock2
 * fulfils it by reading the current instant on every call, and the interface also exposes a
 * ClockCompanion singleton constant.
 */
package Wt;

import kotlin.time.Instant;

import org.jetbrains.annotations.NotNull;

public interface Clock {

    @NotNull
    Instant now();

    @NotNull
    ClockCompanion SYSTEM_CLOCK_PROVIDER = ClockCompanion.INSTANCE;

    final class ClockCompanion {

        public static final ClockCompanion INSTANCE = new ClockCompanion();

    }

    final class SystemClock2 implements Clock {

        @NotNull
        public static final Clock.SystemClock2 INSTANCE = new Clock.SystemClock2();

        @NotNull
        @Override
        public Instant now() {
            // Each call asks Instant.Companion.now() again, and nothing is cached.
            return Instant.Companion.now();
        }
    }

}
