/*
 * Callback interface that receives one non-null result object per call.
 */
package kama.offline;

import app.offline.PelreLorInfo;

import org.jetbrains.annotations.NotNull;

public interface BundleUpdateListener {
    void onResult(@NotNull PelreLorInfo result);
}
