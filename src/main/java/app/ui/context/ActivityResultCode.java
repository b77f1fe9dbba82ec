/*
 * Groups fixed integer result codes as compile-time constants that callers compare against.
 */
package app.ui.context;

public final class ActivityResultCode {
    public static final int CODE_ZERO = 0;
    public static final int CODE_POSITIVE = 1;
    public static final int CODE_NEGATIVE_ONE = -1;
    public static final int CODE_NEGATIVE_TWO = -2;
}
