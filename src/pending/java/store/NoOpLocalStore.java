/*
 * A LocalStore that keeps nothing. save, delete and clear finish at once with Unit, load gives
 * null and loadAll gives an empty set. No method returns the suspension marker, so every call
 * completes without suspending, and the key and map are ignored.
 */
package store;

import model.StoreKey;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public final class NoOpLocalStore implements LocalStore {

    /**
     * Shared singleton: the class has no fields, so one instance serves all callers.
     */
    @NotNull
    public static final NoOpLocalStore INSTANCE = new NoOpLocalStore();

    @Override
    @Nullable
    public Object save(@NotNull StoreKey key, @NotNull FeedCoverInfo2 data, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object load(@NotNull StoreKey key, @NotNull Map<String, String> map, @NotNull Continuation<? super FeedCoverInfo2> continuation) {
        // Returning null directly means the suspend call completes at once with no record,
        // whatever key or map is given.
        return null;
    }

    @Override
    @Nullable
    public Object loadAll(@NotNull StoreKey key, @NotNull Continuation<? super Set<FeedCoverInfo2>> continuation) {
        // Kotlin's shared empty set is read-only, so callers cannot add entries to the result.
        return SetsKt.emptySet();
    }

    @Override
    @Nullable
    public Object delete(@NotNull StoreKey key, @NotNull Map<String, String> map, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    @Nullable
    public Object clear(@NotNull StoreKey key, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
