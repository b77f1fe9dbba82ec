/*
 * Stores a boolean as a volatile int, 1 for true and 0 for false, accessed through a shared
 * AtomicIntegerFieldUpdater. isFlag is true only for exactly 1, so setState(2) reads back as
 * false.
 */
package app.testing;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class VolatileFlag {
    /**
     * The updater finds the field by its string name, so renaming the field breaks class
     * initialisation.
     */
    public static final AtomicIntegerFieldUpdater UPDATER = AtomicIntegerFieldUpdater.newUpdater(VolatileFlag.class, "container$volatile");

    private volatile int container$volatile;

    public VolatileFlag(boolean value) {
        this.container$volatile = value ? 1 : 0;
    }

    public static final AtomicIntegerFieldUpdater getUpdater() {
        return UPDATER;
    }

    public final int getState() {
        return this.container$volatile;
    }

    public final boolean isFlag() {
        return getUpdater().get(this) == 1;
    }

    public final void setState(int state) {
        this.container$volatile = state;
    }

    public final void setFlag(boolean value) {
        getUpdater().set(this, value ? 1 : 0);
    }

}
