/*
 * Supplies a non-null list of AppInitTask items to its caller.
 */
package app.data;

import startup.AppInitTask;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ItemSource {
    @NotNull
    List<AppInitTask> getItems();
}
