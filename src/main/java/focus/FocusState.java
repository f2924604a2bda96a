/*
 * Read-only view of a focus state: whether it has focus and whether it is focused.
 */
package focus;

public interface FocusState {
    boolean hasFocus();

    boolean isFocused();
}
