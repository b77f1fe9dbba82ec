package app.download2;

import app.offline.PelreLorInfo;
import app.offline.PelreLorMeta;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.annotation.WorkerThread;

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
    @NotNull
    Object resolve(@NotNull List<PelreLorMeta> input, @NotNull Continuation<? super List<PelreLorInfo>> continuation);
    /**
     * This returns the raw OkHttp body for one bundle, and whoever receives it must close it to
     * release the connection.
     */
    @NotNull
    @WorkerThread
    ResponseBody fetch(@NotNull String bundleName);
    /**
     * Retrieve the current items
     * @return The current items
     */
    @NotNull
    List<PelreLorInfo> getItems();
}
