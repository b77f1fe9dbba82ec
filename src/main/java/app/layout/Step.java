/*
 * Twelve fixed steps cover indexes 0 to 10, with odd indexes alternate and index 10 in both forms.
 * next and previous navigate by position in STEPS, where STEP_10_ALT sits last at position 11.
 */
package app.layout;

public class Step {
    public static final Step STEP_0           = new Step(0, false);
    public static final Step STEP_1           = new Step(1, true);
    public static final Step STEP_2           = new Step(2, false);
    public static final Step STEP_3           = new Step(3, true);
    public static final Step STEP_4           = new Step(4, false);
    public static final Step STEP_5           = new Step(5, true);
    public static final Step STEP_6           = new Step(6, false);
    public static final Step STEP_7           = new Step(7, true);
    public static final Step STEP_8           = new Step(8, false);
    public static final Step STEP_9           = new Step(9, true);
    public static final Step STEP_10          = new Step(10, false);
    public static final Step STEP_10_ALT      = new Step(10, true);
    public static final Step[] STEPS = new Step[]{STEP_0, STEP_1, STEP_2, STEP_3, STEP_4, STEP_5, STEP_6, STEP_7, STEP_8, STEP_9, STEP_10, STEP_10_ALT};

    public final int index;
    public final boolean alternate;

    public Step(int index, boolean alternate) {
        this.index = index;
        this.alternate = alternate;
    }

    /**
     * A lower index always precedes. At equal index only a plain step or STEP_9 does, so
     * STEP_10.precedes(STEP_10_ALT) is true but the reverse is false.
     */
    public boolean precedes(Step other) {
        return index < other.index || (!alternate || STEP_9 == this) && index == other.index;
    }

    /**
     * A plain step takes the next array slot, so STEP_0 gives STEP_1 and STEP_10 gives
     * STEP_10_ALT. An alternate step returns itself.
     */
    public Step next() {
        if (!alternate) {
            return STEPS[index + 1];
        }
        return this;
    }

    /**
     * An alternate step falls back to a plain predecessor or else to STEP_0. STEP_3 gives STEP_2,
     * while STEP_10_ALT finds alternate STEP_9 and returns STEP_0.
     */
    public Step previous() {
        if (alternate) {
            Step previous = STEPS[index - 1];
            if (!previous.alternate) {
                return previous;
            }
            return STEP_0;
        }
        return this;
    }
}
