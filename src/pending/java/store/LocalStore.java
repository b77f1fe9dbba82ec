/*
 * Storage for FeedCoverInfo2 records grouped under a StoreKey, written in the Kotlin suspend form:
 * each method takes a Continuation and returns Object, which holds either the result or the
 * coroutine suspension marker. load and delete also take a String map together with the key. The
 * Companion offers a shared no-op store and a factory that builds a new Preset on each invocation.
 */
package store;

import model.StoreKey;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface LocalStore {

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @Nullable
    Object save(@NotNull StoreKey storeKey, @NotNull FeedCoverInfo2 feedCoverInfo2, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object load(@NotNull StoreKey storeKey, @NotNull Map<String, String> map, @NotNull Continuation<? super FeedCoverInfo2> continuation);

    @Nullable
    Object loadAll(@NotNull StoreKey storeKey, @NotNull Continuation<? super Set<FeedCoverInfo2>> continuation);

    @Nullable
    Object delete(@NotNull StoreKey storeKey, @NotNull Map<String, String> map, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object clear(@NotNull StoreKey storeKey, @NotNull Continuation<? super Unit> continuation);

    /**
     * The getters return the same static fields, so the Kotlin-style getter and the direct field
     * refer to the same objects.
     */
    final class Companion {
        public static final Companion INSTANCE = new Companion();

        /** Creates a new default store on each call. */
        @NotNull
        public static final Function0<LocalStore> FACTORY = () -> createPreset();

        /**
         * The same NoOpLocalStore singleton is handed to every caller, since this field is set
         * once when Companion is initialized.
         */
        @NotNull
        public static final LocalStore NO_OP = NoOpLocalStore.INSTANCE;

        @NotNull
        public final LocalStore getNoOp() {
            return NO_OP;
        }

        @NotNull
        public final Function0<LocalStore> getFactory() {
            return FACTORY;
        }

        /**
         * FACTORY returns this Preset where a LocalStore is expected, so Preset must implement
         * LocalStore. Each call allocates a new instance and shares no state.
         */
        public static final Preset createPreset() {
            return new Preset();
        }
    }
}
