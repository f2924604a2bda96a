/*
 * Contract for binding an AutoPlayDelegate to an item and exposing the current playback
 * configuration, caption and mute state, and an Observable of active configuration changes.
 */
package com.privoza.delta.home.foundation.view.viewholder.autoplay

import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate

import io.reactivex.Observable

interface AutoPlayBinder {
    fun bind(delegate: AutoPlayDelegate, isActive: Boolean)
    fun getCurrent(): AutoPlayConfiguration?
    fun areClosedCaptionsOn(): Boolean
    fun isPlayerMuted(): Boolean
    fun activeConfigurationChanged(): Observable<AutoPlayConfiguration>
}
