/*
 * Callback that receives each keyframe change as a KeyframeChange value.
 */
package keyframe;

import model.KeyframeChange;

import org.jetbrains.annotations.NotNull;

public interface KeyframeListener {
    void onKeyframeChanged(@NotNull KeyframeChange change);
}
