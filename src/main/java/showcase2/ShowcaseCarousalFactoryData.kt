/*
 * Bundles a parent view group, a list of view models and a local-station flag.
 */
package showcase2

import android.view.ViewGroup

data class ShowcaseCarousalFactoryData(
        val parent: ViewGroup,
        val viewModels: List<Any>,
        val isLocalStation: Boolean
)
