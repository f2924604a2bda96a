/*
 * Four focus states with fixed answers. hasFocus is false only for Inactive, and isFocused is true
 * only for Active and Captured, so ActiveParent has focus without being focused.
 */
package focus;

import errors.UnmatchedBranchException;

public enum FocusStateImpl implements FocusState {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    @Override
    public boolean hasFocus() {
        switch (this) {
            case Inactive:
                return false;
            case Active:
            case Captured:
            case ActiveParent:
                return true;
            default:
                // No constant reaches this branch; it only completes the switch.
                throw new UnmatchedBranchException();
        }
    }

    @Override
    public boolean isFocused() {
        switch (this) {
            case Inactive:
            case ActiveParent:
                return false;
            case Active:
            case Captured:
                return true;
            default:
                throw new UnmatchedBranchException();
        }
    }
}
