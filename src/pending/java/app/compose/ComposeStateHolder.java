package app.compose;

import androidx.compose.runtime.j0_2;
import androidx.compose.runtime.p2_2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one process-wide state created lazily by the factory below.
 */
public final class ComposeStateHolder {
    @NotNull
    public static final p2_2<XBridgeImpl> defaultState;
    
    static {
        defaultState = j0_2.k(null, () -> createDefaultState(), 1, null);
    }

    /**
     * Builds a fresh XBridgeImpl each time it is invoked.
     */
    public static final XBridgeImpl createDefaultState() {
        return new XBridgeImpl();
    }
    
    @NotNull
    public static final p2_2<XBridgeImpl> getState() {
        return ComposeStateHolder.defaultState;
    }
}
