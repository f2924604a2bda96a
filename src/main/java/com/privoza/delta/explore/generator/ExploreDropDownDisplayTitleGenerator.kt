/*
 * Returns the drop-down title unchanged as its display title, with no formatting applied.
 */
package com.privoza.delta.explore.generator

import javax.inject.Inject

class ExploreDropDownDisplayTitleGenerator @Inject constructor() {
    fun generate(title: String): String {
        return title
    }
}
