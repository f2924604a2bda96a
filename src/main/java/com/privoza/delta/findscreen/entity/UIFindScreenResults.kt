/*
 * Holds the list of screen panels shown as find-screen results.
 */
package com.privoza.delta.findscreen.entity

import com.privoza.delta.network.model.shared.ScreenPanel

data class UIFindScreenResults(
        val panels: List<ScreenPanel>,
)
