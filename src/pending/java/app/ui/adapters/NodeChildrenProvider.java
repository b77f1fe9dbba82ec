/*
 * Stateless Tree.Children shared as INSTANCE: children casts its argument to Node and returns the
 * Iterable from Mappers.toTreeValue.
 */
package app.ui.adapters;

import syntax.Node;

import tree.Tree;

public class NodeChildrenProvider implements Tree.Children {
    public static final NodeChildrenProvider INSTANCE = new NodeChildrenProvider();

    @Override
    public Iterable children(Object p0) {
        return Mappers.toTreeValue((Node) p0);
    }
}
