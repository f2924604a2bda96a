/*
 * Holds the block-list classes, visible fragments and fullscreen flag from which discovery's
 * start/stop state is evaluated.
 */
package app.injection

import androidx.fragment.app.Fragment

data class DiscoveryBlockConditionsCache(
    val blocked: List<Class<*>> = emptyList(),
    var visibleFragments: MutableList<Fragment> = mutableListOf(),
    var isFullscreen: Boolean = false
)
