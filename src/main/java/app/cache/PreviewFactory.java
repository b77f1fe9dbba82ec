package app.cache;

import android.app.Application;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyResolver_androidKt;

public final class PreviewFactory {
    
    /**
     * Creates the factory used by previews, backed by a new [Application].
     */
    @org.jetbrains.annotations.NotNull
    public static final FontFamily.Resolver createPreviewStore() {
        // Every call builds a new Application rather than reusing an existing one.
        return FontFamilyResolver_androidKt.createFontFamilyResolver(new Application());
    }
}
