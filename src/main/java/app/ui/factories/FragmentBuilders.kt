/*
 * Builds the BitmapCallback and creates a fragment from the result in one call.
 */
package app.ui.factories

import androidx.fragment.app.Fragment

abstract class FragmentBuilders {

    companion object {
        fun CursorColumns.BitmapCallback.buildFragment(): Fragment {
            return build().createFragment()
        }
    }
}
