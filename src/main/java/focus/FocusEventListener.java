/*
 * Modifier node told whenever its focus state changes.
 */
package focus;

import node.ModifierNode;

public interface FocusEventListener extends ModifierNode {
    void onFocusStateChanged(FocusState focusState);
}
