package app.net;

import Eu.N_2;

import hw.l_2;

import io.ktor.utils.io.V_2;

import java.net.Proxy;

/**
 * Mutable settings with public fields, so the setters are not the only way these values change.
 */
@V_2
public class ClientConfig {

    /**
     * The deprecation message on threadsCount names this field as its replacement.
     */
    @l_2
    public N_2 dispatcher;

    /**
     * Starts as false until set.
     */
    public boolean followRedirects;

    /**
     * Defaults to 4. The property is deprecated with level ERROR in favour of dispatcher.
     */
    public int threadsCount = 4;

    @l_2
    public Proxy proxy;

    // Carries the deprecation of the threads count property.
    @kotlin.Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "The [threadsCount] property is deprecated. Consider setting [dispatcher] instead."
    )
    public static void threadsCountAnnotations() {}

    @l_2
    public final N_2 getDispatcher() {
        return dispatcher;
    }

    public final boolean isFollowRedirects() {
        return followRedirects;
    }

    @l_2
    public final Proxy getProxy() {
        return proxy;
    }

    public final int getThreadsCount() {
        return threadsCount;
    }

    public final void setDispatcher(@l_2 N_2 dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public final void setProxy(@l_2 Proxy proxy) {
        this.proxy = proxy;
    }

    public final void setThreadsCount(int threadsCount) {
        this.threadsCount = threadsCount;
    }
}
