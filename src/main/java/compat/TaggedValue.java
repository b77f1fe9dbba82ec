/*
 * Deprecated immutable pair of a string tag and an int value.
 */
package compat;

@Deprecated
public final class TaggedValue implements DeprecatedMarkerInterface {
  public final String tag;
  public final int value;

  public TaggedValue(String tag, int value) {
    this.tag = tag;
    this.value = value;
  }
}
