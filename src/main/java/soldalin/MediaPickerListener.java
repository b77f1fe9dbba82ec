/*
 * Callbacks from a media picker: cancellation, a finished pick, and two selection events, one with
 * only the chosen item and one also with a list of selected items.
 */
package soldalin;

import com.pelneren.moss.business.creator.api.bean.NativeMedia;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MediaPickerListener {

    public abstract void onPickCancelled();

    public abstract void onMediaSelected(@NotNull NativeMedia mediaModel);

    public abstract void onPickFinished();

    public abstract void onMediaSelected(@NotNull NativeMedia model, @NotNull List<NativeMedia> selectedMedias);
}
