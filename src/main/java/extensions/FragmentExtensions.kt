/*
 * Extension that builds a FragmentBuilder and returns the Fragment that its create() produces.
 */
package extensions

import androidx.fragment.app.Fragment

abstract class FragmentExtensions {
    companion object {
        fun FragmentFactory.FragmentBuilder.buildFragment(): Fragment {
            return build().create();
        }
    }
}
