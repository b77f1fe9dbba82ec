/*
 * Empty interface that carries the Marker annotation and declares no members.
 */
package compat;

import meta.Marker;

@Marker
public interface MarkerInterface {}
