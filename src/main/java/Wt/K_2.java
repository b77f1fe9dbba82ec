/*
 * Declares an empty final class in package Wt with no members.
 */
package Wt;

public final class K_2 {
}
