/*
 * Sends a named event with a Gson JsonObject payload and an optional target through
 * emitNativeEvent. The eventName constant, "fireNativeEvent", is declared both here and on
 * NativeEventNames. The static emit$default helper, also reached through EventEmitterDefaults,
 * supplies the target's default.
 */
package react.host;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public interface NativeEventEmitter {
    @NotNull
    public static final String eventName = "fireNativeEvent";
    public static final NativeEventNames companion = NativeEventNames.INSTANCE;

    public static final class EventEmitterDefaults {
        public static void emit$default(NativeEventEmitter nativeEventEmitter, String name, JsonObject payload, String target, int mask, Object marker) {
            NativeEventEmitter.emit$default(nativeEventEmitter, name, payload, target, mask, marker);
        }
    }

    public static final class NativeEventNames {
        public static final NativeEventNames INSTANCE = new NativeEventNames();
        @NotNull
        public static final String eventName = "fireNativeEvent";
    }

    // Bit 2 of the mask means the target argument was omitted and defaults to null.
    static void emit$default(NativeEventEmitter nativeEventEmitter, String name, JsonObject payload, String target, int mask, Object marker) {
        // A non-null marker throws instead of emitting.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: emit");
        }
        // Only bit 2 is read. A mask of 4 sets target to null, while name and payload pass through
        // as given; a mask of 3 keeps the caller's target.
        if ((mask & 4) != 0) {
            target = null;
        }
        nativeEventEmitter.emitNativeEvent(name, payload, target);
    }

    void emitNativeEvent(@NotNull String name, @NotNull JsonObject payload, @Nullable String target);
}
