/*
 * Builds the EPG component from a builder and hands back the fragment it holds.
 */
package epg.injection

import androidx.fragment.app.Fragment

/** Provides the EPG fragment. */
abstract class FragmentProvider {
    companion object {
        fun EpgFragmentComponent.EpgFragmentComponentBuilder.createFragment(): Fragment {
            val epgComponent = buildEpgComponent()
            return epgComponent.epgFragment
        }
    }
}
