package app.chat.sync;

import app.message.TransportMessage;

import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Suspending save; the result is either Unit or a suspension marker, so it may be null.
 */
public interface MessageStore {
    
    @Nullable
    Object saveMessages(@NotNull List<TransportMessage> messages, @NotNull Continuation<? super Unit> completion);
}
