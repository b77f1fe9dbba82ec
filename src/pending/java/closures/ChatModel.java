/*
 * Combines Callable and ItemRepository into one type without adding members.
 */
package closures;

import model.Callable;

public interface ChatModel extends Callable, ItemRepository {
}
