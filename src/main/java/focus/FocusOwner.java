/*
 * Contract for the object that owns focus: clearing, taking and moving focus, dispatching key and
 * input events, and registering listener nodes for focus events and focus properties. It also
 * exposes its modifier and focus rectangle, and accepts target nodes for scheduled invalidation.
 */
package focus;

import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusTargetModifierNode;

import events.InputEvent;
import geometry.Rect;
import handlers.KeyInputHandler;
import app.layout.Modifier;

public interface FocusOwner extends FocusManagerBase {
    void clearFocus();

    boolean dispatchKeyEvent(InputEvent inputEvent);

    Modifier getModifier();

    Rect getFocusRect();

    boolean handleKeyEvent(KeyEvent keyEvent);

    void moveFocusTo(boolean force, boolean refresh);

    void registerFocusEventListener(FocusEventListener focusEventListener);

    void registerFocusProperties(FocusPropertiesListener focusPropertiesListener);

    void scheduleInvalidation(FocusTargetModifierNode focusTargetModifierNode);

    void setKeyInputHandler(KeyInputHandler keyInputHandler);

    void takeFocus();
}
