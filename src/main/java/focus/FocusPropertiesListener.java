/*
 * Modifier node told when its focus properties change.
 */
package focus;

import androidx.compose.ui.focus.FocusProperties;

import node.ModifierNode;

public interface FocusPropertiesListener extends ModifierNode {
    void onFocusPropertiesChanged(FocusProperties focusProperties);
}
