/*
 * Two landing key strings on a final class; both fields are static, so the shared INSTANCE adds
 * nothing to reaching them.
 */
package analytics;

import org.jetbrains.annotations.NotNull;

public final class LandingKeys {
    @NotNull
    public static final LandingKeys INSTANCE = new LandingKeys();
    @NotNull
    public static final String pushLandingKey = "push_landing";
    @NotNull
    public static final String skillLandingPageKey = "skill_landing_page";
}
