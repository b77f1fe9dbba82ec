/*
 * Predicates that test one byte against ByteKind companion values: leading accepts leading or
 * both, trailing accepts trailing or both, and mixed accepts mixed or leading. Each returns true
 * on the first match.
 */
package graphics.mapping;

public final class ByteChecks {
    public static final boolean isLeadingByte(byte value) {
        ByteKind.Companion companion = ByteKind.Companion;
        return ByteKind.matches(value, companion.getLeading()) || ByteKind.matches(value, companion.getBoth());
    }

    public static final boolean isTrailingByte(byte value) {
        ByteKind.Companion companion = ByteKind.Companion;
        return ByteKind.matches(value, companion.getTrailing()) || ByteKind.matches(value, companion.getBoth());
    }

    public static final boolean isMixedByte(byte value) {
        ByteKind.Companion companion = ByteKind.Companion;
        return ByteKind.matches(value, companion.getMixed()) || ByteKind.matches(value, companion.getLeading());
    }
}
