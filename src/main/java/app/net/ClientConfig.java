/*
 * Mutable settings holder for a network client: a coroutine dispatcher, a redirect flag, a thread
 * count and a proxy. Each setting is a public field that is also reachable through final getters
 * and setters, so a write through either path is seen by both. The static annotated method carries
 * an error-level deprecation for the thread count in favour of the dispatcher.
 */
package app.net;

import kotlinx.coroutines.CoroutineDispatcher;

import org.jetbrains.annotations.NotNull;

import io.ktor.utils.io.KtorDsl;

import java.net.Proxy;

@KtorDsl
public class ClientConfig {

    @NotNull
    public CoroutineDispatcher dispatcher;

    /**
     * Starts false until setFollowRedirects changes it.
     */
    public boolean followRedirects;

    /**
     * Default of four, kept unless setThreadsCount overwrites it.
     */
    public int threadsCount = 4;

    @NotNull
    public Proxy proxy;

    // Carries the deprecation of the threads count property.
    @kotlin.Deprecated(
        level = kotlin.DeprecationLevel.ERROR,
        message = "The [threadsCount] property is deprecated. Consider setting [dispatcher] instead."
    )
    public static void threadsCountAnnotations() {}

    @NotNull
    public final CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }

    public final boolean isFollowRedirects() {
        return followRedirects;
    }

    @NotNull
    public final Proxy getProxy() {
        return proxy;
    }

    public final int getThreadsCount() {
        return threadsCount;
    }

    public final void setDispatcher(@NotNull CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void setFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public final void setProxy(@NotNull Proxy proxy) {
        this.proxy = proxy;
    }

    public final void setThreadsCount(int threadsCount) {
        this.threadsCount = threadsCount;
    }
}
