/*
 * Debounce delay in nanoseconds: 500,000,000 ns is half a second.
 */
package ui.insets;

public final class DebounceConfig {
    public static final long DELAY_NANOS = 500000000L;
}
