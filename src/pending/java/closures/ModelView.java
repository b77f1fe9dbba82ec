/*
 * Element subtype adding no members; ItemRepository extends it.
 */
package closures;

import model.Element;

public interface ModelView extends Element {
}
