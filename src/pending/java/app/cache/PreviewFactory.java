package app.cache;

import android.app.Application;

import t1.H_2;

public final class PreviewFactory {
    
    /**
     * Creates the factory used by previews, backed by a new [Application].
     */
    @org.jetbrains.annotations.NotNull
    public static final t1.y_2.b_2 createPreviewStore() {
        // Every call builds a new Application rather than reusing an existing one.
        return H_2.a(new Application());
    }
}
