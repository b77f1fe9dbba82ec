/*
 * Extends CreatorBaseView with the hooks a creator screen needs around a hosted WebView. It covers
 * attaching and reading the view, a close callback, a CreateType UI state, a current and a pending
 * MotionSession, and work deferred through runWhenInit.
 */
package app.creator2;

import app.creator.jsb.CreatorBaseView;
import app.status.CreateType;

import android.webkit.WebView;

import com.pelneren.moss.business.creator.impl.create.ui.VideoCreateFragment;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public interface CreatorWebView extends CreatorBaseView {
    void setBottomSheet(@Nullable MotionSession motionSession);

    void setOnClose(@NotNull Function0<Unit> onClose);

    @Nullable
    MotionSession getPendingAction();

    void setUiState(@Nullable CreateType createType);

    void attachWebView(@NotNull WebView webView);

    void runWhenInit(@NotNull Function0<Unit> onReload);

    @NotNull
    WebView getWebView();

    void setCreatorListener(@NotNull VideoCreateFragment callBack);
}
