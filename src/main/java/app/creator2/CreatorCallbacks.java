/*
 * Lets a creation panel forward a button event, with an optional ShowCreatePanelReq payload, to a
 * VideoCreateFragment set as listener.
 */
package app.creator2;

import app.creator.bean.ShowCreatePanelReq;

import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

public interface CreatorCallbacks {
    void handleEvent(@NotNull CreatePanelButton target, @Nullable ShowCreatePanelReq payload);

    void setListener(@NotNull VideoCreateFragment listener);
}
