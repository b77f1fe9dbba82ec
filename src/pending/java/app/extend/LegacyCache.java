/*
 * Declares nothing beyond what FeedCoverInfo2 provides; it is final.
 */
package app.extend;

public final class LegacyCache extends FeedCoverInfo2 {
}
