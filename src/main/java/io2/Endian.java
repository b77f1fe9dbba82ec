/*
 * Reverses the byte order of short, int and long values through the JDK reverseBytes methods;
 * reverseInt(0x11223344) returns 0x44332211.
 */
package io2;

public final class Endian {
    public static final short reverseShort(short $this$reverse) {
        return Short.reverseBytes($this$reverse);
    }

    public static final int reverseInt(int $this$reverse) {
        return Integer.reverseBytes($this$reverse);
    }

    public static final long reverseLong(long $this$reverse) {
        return Long.reverseBytes($this$reverse);
    }
}
