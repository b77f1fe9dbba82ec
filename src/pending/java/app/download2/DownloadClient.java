package app.download2;

import app.offline.PelreLorInfo;
import app.offline.PelreLorMeta;

import hw.l_2;

import java.util.List;

import kotlin.coroutines.Continuation;

import l.m0_2;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * This is the source of offline bundles. It counts them, looks them up by name, resolves metadata
 * into infos and fetches raw downloads.
 */
public interface DownloadClient {
    /**
     * Count the number of sources
     * @return count
     */
    int count ();

    /**
     * Whether the resource exists
     * @param bundleName The resource name
     * @return exists or not
     */
    boolean exists(@NotNull String bundleName);
    /**
     * Resolve the offline bundle infos for the given items
     * @param input The original items
     * @param continuation The continuation receiving the resolved infos
     */
    @l_2
    Object resolve(@NotNull List<PelreLorMeta> input, @NotNull Continuation<? super List<PelreLorInfo>> continuation);
    /**
     * This returns the raw OkHttp body for one bundle, and whoever receives it must close it to
     * release the connection.
     */
    @l_2
    @m0_2
    ResponseBody fetch(@NotNull String bundleName);
    /**
     * Retrieve the current items
     * @return The current items
     */
    @l_2
    List<PelreLorInfo> getItems();
}
