package app.strictness;

/**
 * Levels used by [Strictness].
 */
public enum StrictnessLevel {
    IGNORE,
    WARN,
    /**
     * Deprecated, which leaves IGNORE and WARN as the levels to choose.
     */
    @Deprecated
    STRICT,
}
