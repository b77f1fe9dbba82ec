/*
 * Describes web pages and creates web containers, and picks the implementation in use. getInstance
 * asks the module manager for the WEBKIT module on every call and uses it when it implements this
 * interface; otherwise it builds a new WebkitContainerFactory. A static helper fills in the
 * optional webViewFactory argument from a bit mask before delegating to createWebContainer.
 */
package app.webview;

import android.content.Context;

import com.mm.uniapp.webview.container.MMWebView;

import app.base.Module;
import app.base.ModuleManager;
import app.base.ModuleType;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WebViewProvider {

    @Nullable
    PageInfo getPageInfo();

    /**
     * webViewFactory is nullable; context and config must be non-null.
     */
    @NotNull
    WebContainer createWebContainer(
            @NotNull Context context,
            @NotNull WebContainerConfig webContainerConfig,
            @Nullable Function0<? extends MMWebView> webViewFactory
    );

    /**
     * 从 WEBKIT 模块解析 WebViewProvider, 没有时使用 WebkitContainerFactory
     */
    @NotNull
    WebViewProviderFactory DEFAULT = WebViewProviderFactory.INSTANCE;

    @NotNull
    static WebViewProvider getInstance() {
        // Nothing is cached, so each call resolves again, and it creates a new fallback when the
        // module is absent.
        return DEFAULT.resolveProvider();
    }

    /**
     * Holds no state; INSTANCE is the copy reached through DEFAULT.
     */
    final class WebViewProviderFactory {
        public static final WebViewProviderFactory INSTANCE = new WebViewProviderFactory();

        @NotNull
        public final WebViewProvider resolveProvider() {
            Module module = ModuleManager.INSTANCE.getModule(ModuleType.WEBKIT, true);
            // A module that exists but doesn't implement WebViewProvider counts the same as no
            // module.
            WebViewProvider provider = module instanceof WebViewProvider
                    ? (WebViewProvider) module
                    : null;
            return provider != null ? provider : new WebkitContainerFactory();
        }
    }

    public static final class WebViewProviderDefaults {
        public static WebContainer createWebContainer$default(
                WebViewProvider webViewProvider, Context context, WebContainerConfig webContainerConfig,
                Function0 webViewFactory, int mask, Object marker) {
            // Any non-null marker is rejected with UnsupportedOperationException before the mask
            // is read.
            if (marker != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: createWebContainer"
                );
            }
            // Bit value 4 marks the third argument as omitted, so null is passed whatever
            // webViewFactory holds; for example, mask 4 passes null and mask 0 passes the given
            // factory.
            return webViewProvider.createWebContainer(context, webContainerConfig,
                    (mask & 4) != 0 ? null : webViewFactory);
        }
    }
}
