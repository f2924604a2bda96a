/*
 * Sets one visibility on every view this Group references, looking each up under parentView.
 */
package com.privoza.delta.commonuilib.extension

import android.view.View
import androidx.constraintlayout.widget.Group

fun Group.setVisibilityOfReferences(parentView: View, visibility: Int) {
    referencedIds.toList().forEach {
        val view = parentView.findViewById<View>(it)
        // Throws if any referenced id is missing.
        view!!.visibility = visibility
    }
}
