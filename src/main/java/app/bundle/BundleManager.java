/*
 * Defines the contract for a module that manages app bundles: it exposes the application, lists
 * known and installed bundles, looks bundles up by name, reports readiness and fetches remote info
 * for a set of bundle names. Callers reach an implementation through the Companion locator, which
 * asks ModuleManager for the KAMA module and returns it only when it implements this interface,
 * otherwise null. A static helper forwards fetch calls and uses a bit mask to tell whether the
 * listener was left out.
 */
package app.bundle;

import android.app.Application;

import app.bundle2.AppBundleLoader;

import com.mm.uniapp.base.AppBundle;

import app.download2.DownloadClient;

import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashSet;
import java.util.List;

import kama.offline.BundleListListener;

import org.jetbrains.annotations.NotNull;

import app.base.Module;
import app.base.ModuleManager;
import app.base.ModuleType;

/**
 * Bundle 管理器接口
 */
public interface BundleManager {
    @NotNull
    BundleManagerLocator Companion = BundleManagerLocator.INSTANCE;

    /**
     * 获取当前应用
     */
    @NotNull
    Application getApplication();

    @Nullable
    AppBundleLoader findBundleInfo(@NotNull String bundleName);

    @NotNull
    List<AppBundle> getBundles();

    boolean isReady();

    @NotNull
    List<AppBundle> getInstalledBundles();

    @Nullable
    DownloadClient getCurrentBundleInfo();

    @Nullable
    AppBundle findBundle(@NotNull String bundleName);

    /**
     * 获取远程 Bundle 信息
     *
     * @param bundleNames 期望下载的bundle名称
     * @param listener    回调，可为空
     */
    void fetchRemotePelreLorInfo(@NotNull LinkedHashSet<String> bundleNames, @Nullable BundleListListener listener);

    /**
     * Bundle管理器的服务定位器
     */
    final class BundleManagerLocator {
        public static final BundleManagerLocator INSTANCE = new BundleManagerLocator();

        @Nullable
        public final BundleManager getBundleManager() {
            Module bm = ModuleManager.INSTANCE.getModule(ModuleType.KAMA, false);
            // The instanceof check also yields null when getModule returns null, so callers must
            // handle a missing manager.
            return bm instanceof BundleManager ? (BundleManager) bm : null;
        }
    }

    final class BundleManagerDefaults {

        /**
         * Bit value 2 in mask means the listener argument was omitted, so it becomes null. For
         * example, mask 2 forwards null even if a listener was passed, and mask 0 keeps it. Any
         * non-null marker is rejected with UnsupportedOperationException before the fetch runs.
         */
        public static void callFetchRemotePelreLorInfo(BundleManager bundleManager, LinkedHashSet bundleNames, BundleListListener bundleListListener, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchRemotePelreLorInfo");
            }
            if ((mask & 2) != 0) {
                bundleListListener = null;
            }
            bundleManager.fetchRemotePelreLorInfo(bundleNames, bundleListListener);
        }
    }
}
