/*
 * Marker modifier node interface with no members of its own.
 */
package focus;

import node.ModifierNode;

public interface FocusTraversalNode extends ModifierNode {
}
