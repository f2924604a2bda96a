/*
 * Mutable state of blocked fragment classes, visible fragments, and fullscreen and startup flags.
 */
package com.privoza.delta.discovery

import androidx.fragment.app.Fragment

/**
 * Defaults to nothing blocked, not fullscreen, with startup true.
 */
data class DiscoveryBlockConditionsCache(
    var blocked: List<Class<out Fragment>> = emptyList(),
    var visibleFragments: List<Fragment> = ArrayList(),
    var isFullscreen: Boolean = false,
    var isStartup: Boolean = true
)
