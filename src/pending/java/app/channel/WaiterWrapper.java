/*
 * Holds one G1_2 waiter and shows it in toString as "WaiterEB(", then the waiter, then a closing
 * parenthesis.
 */
package app.channel;

import Eu.G1_2;

import org.jetbrains.annotations.NotNull;

public final class WaiterWrapper {

    @Vs.g_2
    @NotNull
    public final G1_2 waiter;

    public WaiterWrapper(@NotNull G1_2 waiter) {
        this.waiter = waiter;
    }

    @NotNull
    @Override
    public String toString() {
        return "WaiterEB(" + waiter + ')';
    }
}
