/*
 * Holds a set of long ids that keeps the order in which ids were first added. The only operations
 * are a membership test, an add that ignores zero, and a clear. Callers share the public ids set
 * directly.
 */
package app.ids;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class LongIdSet {
  public static final int stableBits = 8;
  public final @NotNull Set<Long> ids = new LinkedHashSet<>();

  public final boolean contains(long id) {
    return ids.contains(id);
  }

  public final void add(long id) {
    // Zero is never stored, so contains(0) stays false. Adding an id that is already present
    // changes neither the set nor its order.
    if (id != 0) {
      ids.add(id);
    }
  }

  public final void clear() {
    ids.clear();
  }
}
