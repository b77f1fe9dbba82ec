package app.log2;

import compose.StabilityInferred;

import module.BaseModule;

/**
 * Shared base class for modules in this package.
 */
@StabilityInferred(parameters = 0)
public abstract class ModuleBase extends BaseModule {
    public static final int stable = 8;
}
