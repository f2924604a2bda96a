/*
 * Finds the nearest host of a given type for a fragment. The parent fragment is checked first,
 * then the activity, and the result is null if neither matches; a top-level fragment has a null
 * parent, which isInstance rejects.
 */
package com.privoza.delta.commonuilib;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class FragmentUtils {
    public static <T> T getParent(@NonNull Fragment fragment, @NonNull Class<T> cls) {
        Fragment parentFragment = fragment.getParentFragment();
        if (cls.isInstance(parentFragment)) {
            return (T) parentFragment;
        }
        if (cls.isInstance(fragment.getActivity())) {
            return (T) fragment.getActivity();
        }
        return null;
    }
}
