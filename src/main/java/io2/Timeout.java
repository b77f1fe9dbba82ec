/*
 * Three abstract deadline queries with no shared state, which every subclass must implement.
 */
package io2;

public abstract class Timeout {
    public abstract void throwIfReached();
    public abstract boolean hasDeadline();
    public abstract boolean hasTimeout();
}
