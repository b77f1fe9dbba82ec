/*
 * Caches whether the system clipboard holds a clip and whether that clip is text; the two flags
 * change only when updateClipboardState runs.
 */
package textinput;

import android.content.ClipDescription;

import androidx.compose.ui.platform.ClipboardManager;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class ClipboardStatus {
    public static final int STABLE_BITS = 8;
    public boolean hasClip;
    public boolean hasPlainText;
    @NotNull
    public final ClipboardManager clipboard;

    public ClipboardStatus(@NotNull ClipboardManager clipboard) {
        this.clipboard = clipboard;
    }

    public final boolean getHasClip() {
        return this.hasClip;
    }

    public final boolean getHasPlainText() {
        return this.hasPlainText;
    }

    @Nullable
    public final Object updateClipboardState(@NotNull Continuation<? super Unit> $completion) {
        boolean mimeType = false;
        this.hasClip = this.clipboard.getNativeClipboard().hasPrimaryClip();
        if (this.hasClip) {
            mimeType = true;
            ClipDescription description = this.clipboard.getNativeClipboard().getPrimaryClipDescription();
            // A clip with no description counts as not text. The wildcard matches any text type,
            // so text/html sets hasPlainText just as text/plain does. With no clip, both flags end
            // false.
            if (!(description != null && description.hasMimeType("text/*"))) {
                mimeType = false;
            }
        }
        this.hasPlainText = mimeType;
        return Unit.INSTANCE;
    }
}
