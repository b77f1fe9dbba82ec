/*
 * Key for the timeout capability of a Ktor client engine, typed by HttpTimeoutConfig. Equality is
 * decided by class, so any instance matches INSTANCE, and the fixed hash code keeps hashed lookups
 * consistent with that.
 */
package app.http;

import io.ktor.client.engine.HttpClientEngineCapability;
import io.ktor.client.plugins.HttpTimeoutConfig;
import org.jetbrains.annotations.Nullable;

import org.jetbrains.annotations.NotNull;

public final class HttpTimeoutCapability implements HttpClientEngineCapability<HttpTimeoutConfig> {

    @NotNull
    public static final HttpTimeoutCapability INSTANCE = new HttpTimeoutCapability();


    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof HttpTimeoutCapability);
    }

    @Override
    public int hashCode() {
        return 2058496954;
    }

    @Override
    @NotNull
    public String toString() {
        return "HttpTimeoutCapability";
    }
}
