/*
 * Empty final deprecated class whose only role is implementing DeprecatedMarkerInterface.
 */
package compat;

@Deprecated
public final class DeprecatedMarker implements DeprecatedMarkerInterface {}
