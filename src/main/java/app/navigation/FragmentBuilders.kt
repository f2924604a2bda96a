/*
 * Extension that builds the FragmentSpecs from its builder and returns the fragment it creates.
 */
package app.navigation

import androidx.fragment.app.Fragment

abstract class FragmentBuilders {
    companion object {
        fun FragmentSpecs.Builder.buildFragment(): Fragment {
            return build()
                .fragment()
        }
    }
}
