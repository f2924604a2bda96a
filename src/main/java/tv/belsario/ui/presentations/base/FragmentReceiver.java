/*
 * Interface for views that are handed an AndroidX Fragment to attach.
 */
package tv.belsario.ui.presentations.base;

import androidx.fragment.app.Fragment;

public interface FragmentReceiver {
    void attachFragment(Fragment fragment);
}
