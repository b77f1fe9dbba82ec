/*
 * Contract for a wrapper around a NIO SelectableChannel that exposes its interest bit set, a
 * per-interest suspension map, its closed state and registration of an interest; it can be
 * released either by close or by dispose.
 */
package net.belralio;

import io.ktor.network.selector.InterestSuspensionsMap;
import io.ktor.network.selector.SelectInterest;
import kotlinx.coroutines.DisposableHandle;

import java.io.Closeable;
import java.nio.channels.SelectableChannel;

import org.jetbrains.annotations.NotNull;

public interface Selectable extends Closeable, DisposableHandle {
    @NotNull
    SelectableChannel getChannel();

    int getInterestOps();

    @NotNull
    InterestSuspensionsMap getSelectionKey();

    boolean isClosed();

    void register(@NotNull SelectInterest interest, boolean attach);
}
