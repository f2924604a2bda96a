/*
 * Pairs the About screen's toolbar title with its Help link entries.
 */
package com.privoza.delta.about

import com.privoza.delta.configuration.models.Help

data class AboutData(
    val title: String,
    val items: List<Help>
)
