/*
 * String constants that name three bundles and one module; the private constructor keeps INSTANCE
 * as the only object of the class.
 */
package app.bundle3;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Bundle名称常量
 */
@StabilityInferred(parameters = 1)
public final class BundleNames {
    private BundleNames() {}
    
    @NotNull
    public static final String VIDEO_APP_BUNDLE = "videoApp_android";
    @NotNull
    public static final String RN_VIBE_BUNDLE = "rn_bundle_vibe_android";
    @NotNull
    public static final String RN_CREATE_BUNDLE = "rn_bundle_create_android";
    @NotNull
    public static final String EDIT_IMAGE_MODULE = "editImage";
    /**
     * Created eagerly when the class loads; the constants are static, so callers can read them
     * without this instance.
     */
    @NotNull
    public static final BundleNames INSTANCE = new BundleNames();
}
