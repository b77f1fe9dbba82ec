/*
 * Abstract base that gives log modules LogRouter.LogTree behaviour without adding any members.
 */
package app.log2;

import androidx.compose.runtime.internal.StabilityInferred;

import app.logging2.LogRouter;

@StabilityInferred(parameters = 0)
public abstract class ModuleBase extends LogRouter.LogTree {
    public static final int stable = 8;
}
