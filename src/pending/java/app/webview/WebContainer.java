package app.webview;

import android.widget.FrameLayout;

import com.mm.uniapp.base.AppBundle;
import com.mm.uniapp.webview.container.MMWebView;

import app.bridge.BridgeManager2;
import app.rennotro.ResourceCacheHandler;
import app.rennotro.RennoTroConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A WebView with its host view, bridge and listeners; closing it releases the container.
 */
public interface WebContainer extends AutoCloseable{

    @NotNull
    FrameLayout getContainerView();

    @NotNull
    BridgeManager2 getNavigator();

    @NotNull
    MMWebView getWebView();

    /**
     * 获取容器名称
     */
    @NotNull
    String getName();

    void registerHandler(@NotNull ResourceCacheHandler handler);

    void setPageListener(@Nullable WebViewListener listener);

    @Nullable
    WebViewListener getPageListener();

    /**
     * The callback receives each loaded bundle.
     */
    void setBundleCallback(@NotNull Function1<? super AppBundle, Unit> onPage);
    void setEventListener(@NotNull RennoTroConfig config);

}
