package com.privoza.delta.authentication.concurrency;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Use this if you can't change the parent activity to implement a new
 * listener interface. Looks for an ACMDialogFragmentListener on the parent
 * fragment, then on the activity; if neither implements it, returns null.
 */
public class FragmentUtils {

    /**
     * The cast to T is unchecked; the caller must ask for a T that the listener interface type
     * satisfies, or a ClassCastException occurs at the call site.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getParent(ACMConflictDialogFragment dialogFragment, Class<ACMConflictDialogFragment.ACMDialogFragmentListener> parentInterfaceType) {
        Fragment parentFragment = dialogFragment.getParentFragment();
        // The parent fragment is checked first, so it takes priority over an activity that also
        // implements the interface.
        if (parentFragment != null && parentInterfaceType.isInstance(parentFragment)) {
            return (T) parentFragment;
        }
        FragmentActivity activity = dialogFragment.getActivity();
        if (activity != null && parentInterfaceType.isInstance(activity)) {
            return (T) activity;
        }
        return null;
    }

}
