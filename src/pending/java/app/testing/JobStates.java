/*
 * isDone and isFinished both report true once state.a is no longer active.
 */
package app.testing;

import Tu.c_2;

public final class JobStates {
    public static final boolean isDone(c_2 state) {
        return isFinished(state);
    }

    public static final boolean isFinished(c_2 state) {
        return !state.a.isActive();
    }
}
