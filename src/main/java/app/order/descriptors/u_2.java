/*
 * Declares an empty abstract class in app.order.descriptors with no members.
 */
package app.order.descriptors;

public abstract class u_2 {
}
