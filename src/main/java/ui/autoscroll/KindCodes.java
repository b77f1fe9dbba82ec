/*
 * Two integer kind codes, zero and one, as compile-time constants.
 */
package ui.autoscroll;

public final class KindCodes {

    public static final int KIND_FIRST = 0;
    public static final int KIND_SECOND = 1;
}
