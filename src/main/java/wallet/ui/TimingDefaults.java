/*
 * Stateless singleton that exposes semantic colors as long values. Nothing is cached: each method
 * reads ColorPalette.USAGE_SEMANTICS at call time and returns one entry. Twelve of the fourteen
 * methods map to the palette entry with the matching name, and the other two reuse textSecondary.
 */
package wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.theme.ColorPalette;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class TimingDefaults {
    public static final int STABILITY = 0;
    @NotNull
    public static final TimingDefaults INSTANCE = new TimingDefaults();

    public final long brandColor() {
        return ColorPalette.USAGE_SEMANTICS.brand();
    }

    public final long surfaceColor() {
        return ColorPalette.USAGE_SEMANTICS.surface();
    }

    public final long backgroundColor() {
        return ColorPalette.USAGE_SEMANTICS.background();
    }

    public final long textPrimaryColor() {
        return ColorPalette.USAGE_SEMANTICS.textPrimary();
    }

    public final long textSecondaryColor() {
        return ColorPalette.USAGE_SEMANTICS.textSecondary();
    }

    public final long textTertiaryColor() {
        return ColorPalette.USAGE_SEMANTICS.textTertiary();
    }

    public final long dividerColor() {
        return ColorPalette.USAGE_SEMANTICS.divider();
    }

    public final long accentColor() {
        return ColorPalette.USAGE_SEMANTICS.accent();
    }

    /**
     * Reads the same textSecondary entry as textSecondaryColor and placeholderColor, so all three
     * return one value and any palette change to textSecondary moves them together.
     */
    public final long hintColor() {
        return ColorPalette.USAGE_SEMANTICS.textSecondary();
    }

    public final long warningColor() {
        return ColorPalette.USAGE_SEMANTICS.warning();
    }

    /**
     * Also backed by textSecondary rather than a dedicated entry, matching hintColor.
     */
    public final long placeholderColor() {
        return ColorPalette.USAGE_SEMANTICS.textSecondary();
    }

    public final long errorColor() {
        return ColorPalette.USAGE_SEMANTICS.error();
    }

    public final long successColor() {
        return ColorPalette.USAGE_SEMANTICS.success();
    }

    public final long overlayColor() {
        return ColorPalette.USAGE_SEMANTICS.overlay();
    }
}
