/*
 * Callback interface that receives a non-null list of update results once they are ready.
 */
package kama.offline;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BundleListListener {
    void onItemsReady(@NotNull List<UpdateResult> items);
}
