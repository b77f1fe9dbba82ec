/*
 * Immutable event carrying one flag that says whether app bar scrolling is enabled. Equality,
 * hashing and the string form all depend on that flag alone, so two events with the same flag are
 * interchangeable, for example as map keys. copy always builds a new instance, and copyDefault
 * resolves a defaults mask before it delegates to copy.
 */
package events2;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ChangeAppBarLayoutScrollEvent {

    public static final int STATE_VERSION = 0;

    public final boolean enableScroll;

    public ChangeAppBarLayoutScrollEvent(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    /**
     * Only bit 0 of mask is read, and marker is never used. For example, on an event holding true
     * with enableScroll false, mask 1 yields a new event holding true and mask 0 yields one
     * holding false.
     */
    public static ChangeAppBarLayoutScrollEvent copyDefault(ChangeAppBarLayoutScrollEvent changeAppBarLayoutScrollEvent, boolean enableScroll, int mask, Object marker) {
        // bit 0 set: keep the current value instead of the given one
        if ((mask & 1) != 0) {
            enableScroll = changeAppBarLayoutScrollEvent.enableScroll;
        }
        return changeAppBarLayoutScrollEvent.copy(enableScroll);
    }

    /**
     * getEnableScroll and isEnableScroll both return the same field.
     */
    public final boolean getEnableScroll() {
        return this.enableScroll;
    }

    @NotNull
    public final ChangeAppBarLayoutScrollEvent copy(boolean enableScroll) {
        return new ChangeAppBarLayoutScrollEvent(enableScroll);
    }

    public final boolean isEnableScroll() {
        return this.enableScroll;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeAppBarLayoutScrollEvent)) {
            return false;
        }
        return this.enableScroll == ((ChangeAppBarLayoutScrollEvent) obj).enableScroll;
    }

    @Override
    public int hashCode() {
        // Hashes only enableScroll, the same field equals compares, so equal events always share a
        // hash.
        return Boolean.hashCode(this.enableScroll);
    }

    @Override
    @NotNull
    public String toString() {
        return "ChangeAppBarLayoutScrollEvent(enableScroll=" + this.enableScroll + ')';
    }
}
