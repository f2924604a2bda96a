/*
 * Holds one scroll callback's view with its new and previous offsets.
 */
package app.view

import android.view.View

data class ViewScrollChangeEvent(
        val view: View,
        val scrollX: Int,
        val scrollY: Int,
        val oldScrollX: Int,
        val oldScrollY: Int
)
