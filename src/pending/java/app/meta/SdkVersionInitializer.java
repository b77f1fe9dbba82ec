/*
 * Passes SdkInfo.VERSION_NAME to FileInfo.setVersion whenever init is called.
 */
package app.meta;

public final class SdkVersionInitializer {
    public static final void init() {
        FileInfo.setVersion(SdkInfo.VERSION_NAME);
    }
}
