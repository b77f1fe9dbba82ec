/*
 * Empty deprecated interface; DeprecatedMarker and TaggedValue implement it as a tag.
 */
package compat;

@Deprecated
public interface DeprecatedMarkerInterface {}
