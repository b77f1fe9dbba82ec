/*
 * Adds no members to MetaInfo2 and cannot be subclassed further.
 */
package app.extend;

public final class LegacyCacheConfig extends MetaInfo2 {
}
