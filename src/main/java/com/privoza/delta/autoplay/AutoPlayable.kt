/*
 * Callback for view holders the manager activates or deactivates; State ACTIVE is passed as true.
 */
package com.privoza.delta.autoplay

interface AutoPlayable {

    fun onAutoPlayableUpdate(isActive: Boolean)

    enum class State {
        INACTIVE, ACTIVE
    }
}
