/*
 * Five fixed variants each carry an integer code, a visible flag and a legacy flag. VALUES lists
 * them in code order, so VALUES[code] yields the matching constant. SECONDARY is the only one not
 * visible, and DEPRECATED is the only legacy one.
 */
package app.layout;

public class Variant {
    public static final Variant PRIMARY = new Variant(0, true, false);

    @Deprecated
    public static final Variant DEPRECATED = new Variant(1, true, true);

    public static final Variant SECONDARY = new Variant(2, false, false);

    public static final Variant TERTIARY = new Variant(3, true, false);

    public static final Variant QUATERNARY = new Variant(4, true, false);

    public static final Variant[] VALUES = new Variant[]{PRIMARY, DEPRECATED, SECONDARY, TERTIARY, QUATERNARY};

    public final int code;
    public final boolean visible;
    public final boolean legacy;

    public Variant(int code, boolean visible, boolean legacy) {
        this.code = code;
        this.visible = visible;
        this.legacy = legacy;
    }
}
