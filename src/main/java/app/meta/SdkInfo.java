/*
 * Holds the SDK version name and integer version code as constants, with one shared INSTANCE.
 */
package app.meta;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SdkInfo {

    @NotNull
    public static final String VERSION_NAME = "0.0.6";
    public static final int VERSION_CODE = 0;

    @NotNull
    public static final SdkInfo INSTANCE = new SdkInfo();
}
