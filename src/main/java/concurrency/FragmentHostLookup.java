/*
 * Finds a fragment's host of a given type, preferring its parent fragment and falling back to its
 * activity; returns null when neither is an instance of hostClass.
 */
package concurrency;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class FragmentHostLookup {
    public static Object findHostOfType(ErrorDialogFragment fragment, Class hostClass) {
        Object preferred = null;
        Fragment parent = fragment.getParentFragment();
        if (parent != null && hostClass.isInstance(parent)) {
            preferred = parent;
        }
        if (preferred == null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && hostClass.isInstance(activity)) {
                return activity;
            }
            return null;
        }
        return preferred;
    }
}
