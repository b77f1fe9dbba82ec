/*
 * Pairs a name with a Describable and prints them together. For name "Disk" and description "SSD",
 * toString gives "Disk (SSD)"; an empty description leaves just "Disk".
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public abstract class DescribedItem {
    @NotNull
    public String name;
    @NotNull
    public Describable describable;

    @NotNull
    public String describe() {
        // Reads through getdesignatedModule, so overriding that getter changes where the
        // description comes from.
        return getdesignatedModule().getDescription();
    }

    @NotNull
    public Describable getdesignatedModule() {
        return this.describable;
    }

    @Override
    @NotNull
    public String toString() {
        String describe = describe();
        if (describe.length() > 0) {
            return this.name + " (" + describe + ")";
        }
        return this.name;
    }
}
