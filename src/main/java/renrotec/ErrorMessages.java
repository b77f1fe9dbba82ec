/*
 * Holds fixed English error messages as string constants. Each names a failure and the step needed
 * to avoid it: overlay permission, a layout file, initialization in the application, a distinct
 * RenroTec tag, or an activity context. The class keeps no state.
 */
package renrotec;

import org.jetbrains.annotations.NotNull;

public final class ErrorMessages {
    @NotNull
    public static final String NO_PERMISSION_EXCEPTION = "No permission exception. You need to turn on overlay permissions.";
    @NotNull
    public static final String NO_LAYOUT_EXCEPTION = "No layout exception. You need to set up the layout file.";
    @NotNull
    public static final String UNINITIALIZED_EXCEPTION = "Uninitialized exception. You need to initialize in the application.";
    @NotNull
    public static final String TAG_EXCEPTION = "Tag exception. You need to set different RenroTec tag.";
    /**
     * Activity-level floats and permission requests each need an activity context, so they have
     * separate messages.
     */
    @NotNull
    public static final String ACTIVITY_CONTEXT_EXCEPTION = "Context exception. Activity float need to pass in a activity context.";
    @NotNull
    public static final String REQUEST_PERMISSION_CONTEXT_EXCEPTION = "Context exception. Request Permission need to pass in a activity context.";
    @NotNull
    public static final String ACTIVITY_NULL = "Activity is null.";

    public ErrorMessages() {
    }
}
