/*
 * Two int constants, 1 and 2, that name a primary and a secondary bundle load mode.
 */
package app.bundle3;

public final class BundleLoadMode {
    public static final int MODE_PRIMARY = 1;
    
    public static final int MODE_SECONDARY = 2;
}
