/*
 * Keeps one process-wide activity class name, guarded by synchronized accessors.
 */
package com.privoza.delta.videoplayer.mpf.cast

import com.valroto.android.video.player.ext.cast.FoxExpandedControlsActivity

internal object ExpandedControlsHolder {

    /**
     * Holds the full class name of FoxExpandedControlsActivity until the setter replaces it.
     */
    private var expandedControlsClassName: String = FoxExpandedControlsActivity::class.java.name

    /**
     * Both accessors lock on the object, so a read on one thread sees the latest completed write
     * from another.
     */
    @Synchronized
    fun getExpandedControlsClassName() = expandedControlsClassName

    @Synchronized
    fun setExpandedControlsClassName(simpleName: String) {
        expandedControlsClassName = simpleName
    }
}
