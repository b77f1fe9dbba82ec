package Wt;

import org.jetbrains.annotations.NotNull;

public interface Clock {

    @NotNull
    E_2 now();

    /**
     * This field is a ClockCompanion, not a Clock, so it offers no now().
     */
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
        public E_2 now() {
            // Each call asks E_2.Companion.j() again, and nothing is cached.
            return E_2.Companion.j();
        }
    }

}
