/*
 * These are the actions an error screen can trigger; Default does nothing and reports that the
 * screen cannot be exited, serving as the fallback.
 */
package com.privoza.delta.videoplayer.error

interface ErrorClickDelegate {

    fun canExitScreen(): Boolean
    fun exitScreen()
    fun retryPlayback()
    fun performSignIn()

    object Default : ErrorClickDelegate {
        override fun canExitScreen() = false
        override fun exitScreen() = Unit
        override fun retryPlayback() = Unit
        override fun performSignIn() = Unit
    }
}
