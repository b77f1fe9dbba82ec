/*
 * Names three interceptor phases, each with a fixed priority of 1, 2 or 3.
 */
package app.interceptor;

public enum InterceptorPhase {
    PRE_PARAM_MODIFICATION(1),
    PARAM_MODIFICATION(2),

    PRE_DISPATCH(3);

    public final int priority;

    private InterceptorPhase(int priority) {
        this.priority = priority;
    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting others; the
     * order follows rising priority.
     */
    public static final InterceptorPhase[] allPhases() {
        return new InterceptorPhase[]{InterceptorPhase.PRE_PARAM_MODIFICATION, InterceptorPhase.PARAM_MODIFICATION, InterceptorPhase.PRE_DISPATCH};
    }

    public final int getPriority() {
        return this.priority;
    }
}
