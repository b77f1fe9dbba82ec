/*
 * Contract for consuming a pasted image: handlePaste takes the item and a preview adapter in
 * Kotlin suspending-function form, alongside a dispose call.
 */
package textinput;

import preview.AssetPreviewAdapter;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PasteHandler {
    void dispose();

    @Nullable
    Object handlePaste(@NotNull ImageItem imageItem, @NotNull AssetPreviewAdapter adapter, @NotNull Continuation<? super Unit> $completion);
}
