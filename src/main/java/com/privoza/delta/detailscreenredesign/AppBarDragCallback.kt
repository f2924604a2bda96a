/*
 * Supplies an AppBarLayout drag callback whose answer to every canDrag query is fixed by isEnabled
 * at construction.
 */
package com.privoza.delta.detailscreenredesign

import com.google.android.material.appbar.AppBarLayout

class AppBarDragCallback(private val isEnabled: Boolean) : AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return isEnabled
    }
}
