package ui.renderer;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface Renderer {
    /**
     * Composable signature with a trailing Composer and a changed bitmask, as the Compose compiler
     * expects.
     */
    @Composable
    void render(@NotNull PanelDelegate panelDelegate, @Nullable Integer value, @Nullable String label, boolean enabled, @NotNull Function0<Unit> onClick, @Nullable Composer composer, int changed);
}
