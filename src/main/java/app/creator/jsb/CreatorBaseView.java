/*
 * Callback contract for a creation panel. Implementers are told about focus and blur requests, the
 * panel showing and hiding, setting, preset, reference-media and camera changes, button clicks and
 * prompt resets. Each callback returns void, so any response stays in the implementer's own state.
 * Every argument that is passed is declared non-null.
 */
package app.creator.jsb;

import app.creator.bean.OnCameraChangedResp;
import app.creator.bean.OnCreatePanelDidShowResp;

import app.creator2.CreatePanelButton;

import app.media.model.PresetInfo;

import com.pelneren.moss.business.creator.api.bean.NativeMedia;
import com.pelneren.moss.business.creator.api.bean.SettingOption;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CreatorBaseView {
    void onRequestFocus();
    // option 回调
    void onSettingChanged(@NotNull SettingOption value);
    // back 按钮点击
    void onRequestBlur();
    // 关闭创作面板
    void onPanelDidHide();
    void onReferMediaChanged(@NotNull List<NativeMedia> value);
    // 切换了新的模板
    void onPresetChanged(@NotNull PresetInfo value);
    // 点击了 panel 的重置按钮
    void onPromptCleared();
    // 相机已打开
    void onCameraChanged(@NotNull OnCameraChangedResp value);

    void onButtonClick(@NotNull CreatePanelButton value);

    void onPanelDidShow(@NotNull OnCreatePanelDidShowResp value);
}
