/*
 * Coroutine scope that owns a SelectorProvider and suspends callers until a Selectable is ready
 * for a given interest; unregister detaches a Selectable, and the manager itself is Closeable.
 */
package net.belralio;

import io.ktor.network.selector.SelectInterest;
import kotlinx.coroutines.CoroutineScope;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.spi.SelectorProvider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface SelectorManager extends CoroutineScope, Closeable {
    final class Key {
        public static final Key INSTANCE = new Key();
    }

    @NotNull
    Key DEFAULT_KEY = Key.INSTANCE;

    @NotNull
    SelectorProvider getProvider();

    /**
     * Java view of a suspend function: it either returns a result at once or returns the coroutine
     * suspension marker and resumes continuation later.
     */
    @Nullable
    Object select(@NotNull Selectable selectable, @NotNull SelectInterest interest, @NotNull Continuation<? super Unit> continuation) throws IOException;

    void unregister(@NotNull Selectable selectable);
}
