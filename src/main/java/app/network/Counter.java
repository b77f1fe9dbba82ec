/*
 * Holds one mutable int starting at 1. setCount and updateCount overwrite it identically, and the
 * field itself is also public.
 */
package app.network;

public final class Counter {
    public int count = 1;

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void updateCount(int count) {
        this.count = count;
    }
}
