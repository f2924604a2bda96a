/*
 * Builds a tab's display title by upper-casing the title in the device's default locale.
 */
package com.privoza.delta.explore.generator

import java.util.Locale
import javax.inject.Inject

class ExploreTabDisplayTitleGenerator @Inject constructor() {
    fun generate(title: String): String {
        return title.uppercase(Locale.getDefault())
    }
}
