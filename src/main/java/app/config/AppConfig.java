/*
 * Exposes a constant core name string and one eagerly created shared instance.
 */
package app.config;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {

    @NotNull
    public static final String CORE_NAME = "appconfig-core";

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();

}
