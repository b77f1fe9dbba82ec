package net.belralio;

import coroutines.Disposable;

import java.io.Closeable;
import java.nio.channels.SelectableChannel;

import org.jetbrains.annotations.NotNull;

public interface Selectable extends Closeable, Disposable {
    @NotNull
    SelectableChannel getChannel();

    int getInterestOps();

    @NotNull
    SelectionState getSelectionKey();

    boolean isClosed();

    /**
     * The attach flag says whether this object is attached to its selection key.
     */
    void register(@NotNull SelectInterest interest, boolean attach);
}
