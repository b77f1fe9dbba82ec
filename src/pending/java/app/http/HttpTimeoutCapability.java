package app.http;

import app.annotation.Nullable;
import app.capability.EngineCapability;

import org.jetbrains.annotations.NotNull;

public final class HttpTimeoutCapability implements EngineCapability<TimeoutConfig> {

    @NotNull
    public static final HttpTimeoutCapability INSTANCE = new HttpTimeoutCapability();


    /**
     * Any HttpTimeoutCapability equals any other, matching the fixed hashCode so instances behave
     * as one key.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof HttpTimeoutCapability);
    }

    @Override
    public int hashCode() {
        // Constant hash keeps equal instances in the same bucket, consistent with equals.
        return 2058496954;
    }

    @Override
    @NotNull
    public String toString() {
        return "HttpTimeoutCapability";
    }
}
