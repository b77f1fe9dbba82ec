/*
 * Retry bookkeeping contract: a delay per attempt, a retry decision from error code and attempt
 * number, failure and ack callbacks, counters, and a reset.
 */
package app.network.retry;

import org.jetbrains.annotations.NotNull;

public interface ConnectionStatsTracker {
    long getDelay(int attempt);

    int getRetryCount();

    long getTimestamp();

    long getTotalBytes();

    void onAck(int id);

    void onFailure(int attempt, @NotNull Throwable error);

    void reset();

    boolean shouldRetry(@NotNull ConnectionErrorCode errorCode, int attempt);
}
