/*
 * Supplies a non-null text description, which DescribedItem reads to build its string form.
 */
package app.model2;

import org.jetbrains.annotations.NotNull;

public interface Describable {
    @NotNull
    String getDescription();
}
