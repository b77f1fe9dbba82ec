/*
 * Holds a shared singleton instance, a suffix string constant and an integer code constant.
 */
package app.perf;

import org.jetbrains.annotations.NotNull;

public final class ApmConstants {
    @NotNull

    public static final ApmConstants INSTANCE = new ApmConstants();

    @NotNull

    public static final String APM_SUFFIX = "$apm_suffix";

    public static final int SUFFIX_CODE = 49;
}
