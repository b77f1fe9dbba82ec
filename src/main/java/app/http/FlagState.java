package app.http;

import io.ktor.utils.io.KtorDsl;

/**
 * Two boolean flags: {@code enabled} starts as true, {@code closed} as false.
 */
@KtorDsl

public final class FlagState {

    public boolean enabled;
    public boolean closed;


    {
        enabled = true;
    }

    public final boolean getClosed() {
        return closed;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
